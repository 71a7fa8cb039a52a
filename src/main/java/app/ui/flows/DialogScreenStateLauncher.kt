/*
 * Restarts screen-state collection for a dialog fragment each time it reaches STARTED;
 * repeatOnLifecycle cancels the collector below STARTED and suspends until destruction.
 */
package app.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.base.BaseDialogFragment

internal class DialogScreenStateLauncher(
    private val fragment: BaseDialogFragment
) {

    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DialogScreenStateCollector(fragment).collect()
        }
    }
}

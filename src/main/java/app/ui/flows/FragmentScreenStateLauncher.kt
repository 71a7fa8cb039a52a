/*
 * Restarts screen-state collection for a fragment each time it reaches STARTED, cancelling it
 * below STARTED and suspending until destruction.
 */
package app.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.base.BaseFragment

internal class FragmentScreenStateLauncher(
    private val fragment: BaseFragment
) {

    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FragmentScreenStateCollector(fragment).collect()
        }
    }
}

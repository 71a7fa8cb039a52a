/*
 * Runs a FlowCollectorJob, built from the switch-flow view model and the description continuation,
 * whenever the edit-description fragment is at least STARTED.
 */
package app.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.SwitchFlow
import com.torribex.live.presentation.fragments.content.post.BaseEditPostContentDescriptionFragment
import app.post.content.DescriptionUpdateContinuation

internal class EditPostDescriptionCollector(
    private val fragment: BaseEditPostContentDescriptionFragment,
    private val viewModel: SwitchFlow,
    private val state: DescriptionUpdateContinuation
) {

    suspend fun collect() {
        // The call suspends until the fragment's lifecycle is destroyed, so code after collect()
        // in the same coroutine runs only then.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FlowCollectorJob(viewModel, state)
        )
    }

}

/*
 * Delivers each Int from the view model's revalidation flow to the fragment's onModelEvent while
 * the fragment is at least STARTED.
 */
package ui.sharecontent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import kotlinx.coroutines.flow.collectLatest

class StartedStateLauncher(val fragment: BaseShareContentFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The flow has no replay, so values emitted while the fragment is stopped are dropped,
            // not queued.
            fragment.viewModel.modelEventListenerFlow.collectLatest {
                fragment.onModelEvent(it)
            }
        }
    }
}

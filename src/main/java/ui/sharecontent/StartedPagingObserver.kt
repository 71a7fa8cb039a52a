/*
 * Feeds the view model's search pages into the fragment's paging receiver while the fragment is at
 * least STARTED.
 */
package ui.sharecontent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import kotlinx.coroutines.flow.collectLatest

class StartedPagingObserver(val fragment: BaseShareContentFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // submitData suspends for as long as a generation is live, so collectLatest is what
            // lets a newer generation replace it. searchFlow is cached in the view model's scope,
            // so restarting reuses the loaded pages.
            fragment.viewModel.searchFlow.collectLatest {
                fragment.dataReceiver.value.submitData(it)
            }
        }
    }
}

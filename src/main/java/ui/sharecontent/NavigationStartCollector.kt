/*
 * Forwards each navigation event from the view model to the fragment's onNavigation, but only
 * while the fragment is at least STARTED.
 */
package ui.sharecontent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import kotlinx.coroutines.flow.collectLatest

class NavigationStartCollector(val fragment: BaseShareContentFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an onNavigation call that is still suspended when the next
            // event arrives. The navigation flow has no replay, so events sent while the fragment
            // is stopped are not delivered.
            fragment.viewModel.navigation.collectLatest {
                fragment.onNavigation(it)
            }
        }
    }
}

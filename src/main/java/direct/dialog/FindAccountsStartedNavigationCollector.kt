/*
 * While the fragment is at least STARTED, routes every value of the view model's loadState flow to
 * the fragment's onNavigation.
 */
package direct.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment
import kotlinx.coroutines.flow.collectLatest

class FindAccountsStartedNavigationCollector(private val `receiver`: FindAccountsFragment) {
    
    suspend fun collect() {
        // Collection stops below STARTED and restarts each time the lifecycle returns to it.
        receiver.repeatOnLifecycle(Lifecycle.State.STARTED) {
            receiver.viewModel.loadState.collectLatest(receiver::onNavigation)
        }
    }
}

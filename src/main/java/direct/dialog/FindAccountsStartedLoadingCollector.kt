/*
 * While the fragment is at least STARTED, feeds each paging result from the view model's
 * searchResults into the fragment's adapter.
 */
package direct.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment
import kotlinx.coroutines.flow.collectLatest

class FindAccountsStartedLoadingCollector(private val receiver: FindAccountsFragment) {
    suspend fun collect() {
        receiver.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            {
                // collectLatest drops an unfinished submitData when newer paging data arrives.
                receiver.viewModel.searchResults.collectLatest { pagingData ->
                    receiver.adapter.submitData(pagingData)
                }
            }
        )
    }
}

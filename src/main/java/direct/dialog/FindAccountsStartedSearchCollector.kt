/*
 * Passes each value of the view model's events flow to a PrivacyPolicyEventMapping, creating a new
 * one for each STARTED period.
 */
package direct.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment
import kotlinx.coroutines.flow.collectLatest

class FindAccountsStartedSearchCollector(
    private val receiver: FindAccountsFragment
) {
    suspend fun collect() {
        // Suspends until the lifecycle is destroyed. Collection is cancelled below STARTED and
        // resumed on return.
        receiver.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            {
                receiver.viewModel.events.collectLatest(
                    PrivacyPolicyEventMapping(receiver)
                )
            }
        )
    }
}

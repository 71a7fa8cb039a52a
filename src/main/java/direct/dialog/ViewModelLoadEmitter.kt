/*
 * Has the repository load the dialog for the opponent. It emits Unit on mutableEvents only after
 * loadDialog returns without throwing.
 */
package direct.dialog

import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsViewModel

class ViewModelLoadEmitter(
    private val viewModel: FindAccountsViewModel,
    private val opponentUuid: String
) {
    suspend fun emit() {
        viewModel.repository.loadDialog(opponentUuid)
        viewModel.mutableEvents.emit(Unit)
    }
}

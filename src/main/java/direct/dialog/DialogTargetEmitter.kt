/*
 * Wraps the stored opponent and dialog identifiers in a DialogTarget and emits it into the view
 * model's mutableLoadState flow.
 */
package direct.dialog

import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsViewModel

internal class DialogTargetEmitter(
    private val opponentUuid: String,
    private val dialogUuid: String,
    private val viewModel: FindAccountsViewModel,
) {
    suspend fun emit() {
        viewModel.mutableLoadState.emit(DialogTarget(opponentUuid, dialogUuid))
    }
}

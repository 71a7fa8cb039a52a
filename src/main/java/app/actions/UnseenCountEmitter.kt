/*
 * Reads the unseen actions count from the session repository and emits it on the view model's
 * loading state flow.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class UnseenCountEmitter(
    private val viewModel: ActionsViewModel,
) {

    suspend operator fun invoke() {
        viewModel.mutableLoadingState.emit(
            viewModel.sessionRepository.getUnseenActionsCount(),
        )
    }
}

/*
 * Emits a bare Unit on the actions view model's refresh event flow as a signal.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class EmitRefreshSignal(
    private val viewModel: ActionsViewModel,
) {

    suspend operator fun invoke() {
        viewModel.mutableRefreshEvents.emit(Unit)
    }
}

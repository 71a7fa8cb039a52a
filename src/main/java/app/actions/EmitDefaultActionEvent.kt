/*
 * Pushes the Default view state onto the actions view model's event flow.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class EmitDefaultActionEvent(
    private val viewModel: ActionsViewModel,
) {

    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(ActionsViewState.Default)
    }
}

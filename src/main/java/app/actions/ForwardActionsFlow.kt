/*
 * Passes a given FlowState unchanged onto the actions view model's state flow.
 */
package app.actions

import app.flow.FlowState
import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class ForwardActionsFlow(
    private val viewModel: ActionsViewModel,
) {

    suspend operator fun invoke(flowState: FlowState) {
        viewModel.mutableState.emit(flowState)
    }
}

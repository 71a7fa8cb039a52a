/*
 * Wraps a comment uuid in an ActionsCommentEvent and emits it on the actions view model's event
 * flow.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class EmitSingleActionEvent(
    private val viewModel: ActionsViewModel,
    private val commentUuid: String,
) {

    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(ActionsCommentEvent(commentUuid))
    }
}

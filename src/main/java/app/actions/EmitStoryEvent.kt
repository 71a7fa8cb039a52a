/*
 * Emits a StoryUserEvent carrying the story uuid and an optional, possibly null user uuid on the
 * actions view model's event flow.
 */
package app.actions

import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class EmitStoryEvent(
    private val viewModel: ActionsViewModel,
    private val storyUuid: String,
    private val userUuid: String?,
) {

    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(
            StoryUserEvent(
                storyUuid = this.storyUuid,
                userUuid = this.userUuid,
            ),
        )
    }
}

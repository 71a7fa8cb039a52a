/*
 * Emits an OpenProfileStories event, built from the view model's query, into the view model's
 * event flow.
 */
package app.navigation6

import com.torribex.live.presentation.fragments.story.SingleMediaStoryViewModel

suspend fun loadProfileStories(viewModel: SingleMediaStoryViewModel) {
    viewModel.eventFlow.emit(OpenProfileStories(viewModel.query))
}

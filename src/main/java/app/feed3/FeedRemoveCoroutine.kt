/*
 * Removes comment s through commentsRepository's database, then calls observeFeedPages on the view
 * model.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedRemoveCoroutine(viewModel: FeedViewModel, s: String) {
    viewModel.commentsRepository.database.removeComment(s)
    viewModel.observeFeedPages()
}

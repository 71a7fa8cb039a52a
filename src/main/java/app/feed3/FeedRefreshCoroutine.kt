/*
 * Calls flushEvents on the view model's eventTracker and does nothing else.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedRefreshCoroutine(viewModel: FeedViewModel) {
    viewModel.eventTracker.flushEvents()
}

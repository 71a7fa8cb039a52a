/*
 * Makes the same eventTracker refresh call as FeedRefreshCollector.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedRetryRefresher(
    private val viewModel: FeedViewModel
) {
    suspend fun run() {
        viewModel.eventTracker.refresh()
    }
}

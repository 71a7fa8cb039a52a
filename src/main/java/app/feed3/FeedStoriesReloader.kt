/*
 * Marks the analytics tracker's initial fetch as done before asking it to load the initial data.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel

internal class FeedStoriesReloader(
    private val viewModel: FeedStoriesViewModel
) {
    suspend fun run() {
        val tracker = viewModel.analyticsTracker
        tracker.initialFetchDone = true
        tracker.loadInitial()
    }
}

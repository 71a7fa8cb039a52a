/*
 * Asks the view model's event tracker to refresh and does nothing else.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedRefreshCollector(
    private val viewModel: FeedViewModel
) {
    suspend fun run() {
        viewModel.eventTracker.refresh()
    }
}

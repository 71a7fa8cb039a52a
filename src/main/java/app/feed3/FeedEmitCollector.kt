package app.feed3

import app.flow.PagedData
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedEmitCollector(
    private val viewModel: FeedViewModel
) {
    /**
     * Pushes each page unchanged into pagedFeedState and suspends while that emit suspends.
     */
    suspend fun emit(value: PagedData) {
        viewModel.pagedFeedState.emit(value)
    }
}

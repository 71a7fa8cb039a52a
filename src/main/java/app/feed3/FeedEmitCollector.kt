/*
 * Forwards each PagingData page of publications into the view model's pagedFeedState, suspending
 * until that emit returns.
 */
package app.feed3

import androidx.paging.PagingData
import app.publication2.PublicationItem
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedEmitCollector(
    private val viewModel: FeedViewModel
) {
    suspend fun emit(value: PagingData<PublicationItem>) {
        viewModel.pagedFeedState.emit(value)
    }
}

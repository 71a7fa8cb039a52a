/*
 * Updates the feed item for uuid with forceRefresh through feedFilter's database, then calls
 * observeFeedPages. It then starts a separate viewModelScope coroutine that constructs
 * FeedRetryRefresher, and returns without waiting for that coroutine.
 */
package app.feed3

import androidx.lifecycle.viewModelScope
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.launch

suspend fun feedUpdateCoroutine(viewModel: FeedViewModel,
                                               uuid: String,
                                               forceRefresh: Boolean) {
    viewModel.feedFilter.database.updateFeedItem(uuid, forceRefresh)
    viewModel.observeFeedPages()
    viewModel.viewModelScope.launch {
        FeedRetryRefresher(viewModel)
    }
}

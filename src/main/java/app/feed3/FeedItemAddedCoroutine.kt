/*
 * Inserts the feed item for uuid through reportRepository's database, then emits ADDED on
 * shareRequests after the insert returns.
 */
package app.feed3

import app.navigation3.FeedChangeType
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedItemAddedCoroutine(viewModel: FeedViewModel,
                                                  uuid: String) {
    viewModel.reportRepository.database.insertFeedItem(uuid)
    viewModel.shareRequests.emit(FeedChangeType.ADDED)
}

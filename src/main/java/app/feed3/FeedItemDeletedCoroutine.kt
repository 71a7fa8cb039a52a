/*
 * Deletes the feed item for uuid through reportRepository's database, then emits DELETED on
 * shareRequests after the delete returns.
 */
package app.feed3

import app.navigation3.FeedChangeType
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedItemDeletedCoroutine(viewModel: FeedViewModel,
                                                    uuid: String) {
    viewModel.reportRepository.database.deleteFeedItem(uuid)
    viewModel.shareRequests.emit(FeedChangeType.DELETED)
}

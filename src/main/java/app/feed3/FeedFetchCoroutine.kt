/*
 * Files a complaint through viewsRepository's database with the reason item's target, cast to
 * String, and refreshType. It then emits the returned result on refreshRequests.
 */
package app.feed3

import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedFetchCoroutine(viewModel: FeedViewModel,
                                              callback: ReportReasonItem,
                                              refreshType: String) {
    val result =
        viewModel.viewsRepository.database.complainPost(callback.target as String, refreshType, null)
    viewModel.refreshRequests.emit(result)
}

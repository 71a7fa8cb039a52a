package app.feed3

import app.comments.actions.FeedCallbackBase
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedFetchCoroutine(viewModel: FeedViewModel,
                                              callback: FeedCallbackBase,
                                              refreshType: String) {
    val result =
        viewModel.viewsRepository.database.fetchPosts(callback.target as String, refreshType, null)
    viewModel.refreshRequests.emit(result)
}

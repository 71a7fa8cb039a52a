/*
 * Copies the view model's profileUuid into loadPostsFetchAction.userUuid, then calls loadPage, so
 * the assignment comes first.
 */
package app.coroutines

import app.paging4.loadPage
import com.torribex.live.presentation.viewmodels.posts.PostsViewModel

class ViewModelSyncCoroutine(private val viewModel: PostsViewModel) {
    suspend fun run() {
        viewModel.loadPostsFetchAction.apply {
            userUuid = viewModel.profileUuid
            loadPage()
        }
    }
}

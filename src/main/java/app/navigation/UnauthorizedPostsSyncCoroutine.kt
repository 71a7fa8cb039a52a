/*
 * Suspending load that copies postsAuthorUuid into the data source's userUuid first, so that value
 * is already set when loadPage runs.
 */
package app.navigation

import app.paging4.loadPage
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel

class UnauthorizedPostsSyncCoroutine(private val viewModel: UnauthorizedPostsViewModel) {
    suspend fun invoke() {
        val dataSource = viewModel.dataSource
        dataSource.userUuid = viewModel.postsAuthorUuid
        viewModel.dataSource.loadPage()
    }
}

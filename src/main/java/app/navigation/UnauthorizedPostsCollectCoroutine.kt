/*
 * Suspending action that calls refreshPage on the unauthorized posts view model's data source.
 */
package app.navigation

import app.paging4.refreshPage
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel

class UnauthorizedPostsCollectCoroutine(private val viewModel: UnauthorizedPostsViewModel) {
    suspend fun invoke() {
        viewModel.dataSource.refreshPage()
    }
}

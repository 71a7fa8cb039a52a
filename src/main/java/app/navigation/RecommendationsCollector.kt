/*
 * Calls loadPage on the view model's data source, with no other work done.
 */
package app.navigation

import app.paging4.loadPage
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel

suspend fun collectRecommendations(viewModel: UnauthorizedRecomendationsPostsViewModel) {
    viewModel.dataSource.loadPage()
}

package app.navigation

import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel

/**
 * Exceptions from load() reach the caller, since nothing is caught here.
 */
suspend fun collectRecommendations(viewModel: UnauthorizedRecomendationsPostsViewModel) {
    viewModel.dataSource.load()
}

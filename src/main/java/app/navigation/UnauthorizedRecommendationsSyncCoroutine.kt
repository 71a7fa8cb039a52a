package app.navigation

import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel

class UnauthorizedRecommendationsSyncCoroutine(private val viewModel: UnauthorizedRecomendationsPostsViewModel) {
    suspend fun invoke() {
        val dataSource = viewModel.dataSource
        // Assigned before loadPosts, so the data source already holds the current post when
        // loading starts.
        dataSource.currentPostUuid = viewModel.postUuid
        viewModel.dataSource.loadPosts()
    }
}

package app.navigation

import app.paging4.refreshPage
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel

class UnauthorizedRecommendationsSyncCoroutine(private val viewModel: UnauthorizedRecomendationsPostsViewModel) {
    suspend fun invoke() {
        val dataSource = viewModel.dataSource
        // Assigned before the first page loads, so the data source already holds the current post
        // when loading starts.
        dataSource.currentPostUuid = viewModel.postUuid
        viewModel.dataSource.refreshPage()
    }
}

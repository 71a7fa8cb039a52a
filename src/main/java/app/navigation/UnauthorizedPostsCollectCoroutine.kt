package app.navigation

import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel

class UnauthorizedPostsCollectCoroutine(private val viewModel: UnauthorizedPostsViewModel) {
    suspend fun invoke() {
        // Only refreshes the view model's data source. No other state is touched.
        viewModel.dataSource.refresh()
    }
}

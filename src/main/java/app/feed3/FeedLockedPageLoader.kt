/*
 * Loads recommended posts from the profile database on the IO dispatcher while holding the view
 * model's dispatchQueue lock, and saves them only when any come back.
 */
package app.feed3

import app.repository.RecommendedPostsLoader
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedLockedPageLoader(
    private val viewModel: FeedViewModel,
    private val pageSize: Int
) {
    suspend fun run() {
        val lock = viewModel.dispatchQueue
        lock.lock(null)
        try {
            val feedDatabase = viewModel.profileRepository.database
            // With a pageSize of 20, the loader is asked for 19 posts.
            val remaining = pageSize - 1
            val posts = withContext(Dispatchers.IO) { RecommendedPostsLoader(feedDatabase, remaining).invoke() }
            if (posts.isNotEmpty()) {
                viewModel.recommendedPostsStore.save(posts)
            }
        } finally {
            // This runs even when loading or saving throws, so the lock is still released.
            lock.unlock(null)
        }
    }
}

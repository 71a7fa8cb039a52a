/*
 * Runs PostsStateCollector only while the fragment is at least STARTED: repeatOnLifecycle starts a
 * fresh collector each time that state is reached and cancels it on dropping below. Invoking
 * suspends until the fragment is destroyed.
 */
package app.navigation3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutines.FeedViewModel2
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment

class PostsStateLauncher(
    private val fragment: BaseAuthrizedPostsFragment<*>,
    private val viewModel: FeedViewModel2
) {

    private suspend fun postsState() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PostsStateCollector(fragment, viewModel)()
        }
    }

    suspend operator fun invoke() {
        postsState()
    }
}

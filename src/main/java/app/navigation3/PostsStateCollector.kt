/*
 * Collects subscribeStateFlow and passes each value to ShowPostMenuDialogCoroutine for the
 * fragment; collectLatest drops work on a value once a newer one arrives.
 */
package app.navigation3

import app.coroutines.FeedViewModel2
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import kotlinx.coroutines.flow.collectLatest

class PostsStateCollector(
    private val fragment: BaseAuthrizedPostsFragment<*>,
    private val viewModel: FeedViewModel2
) {

    private suspend fun postsState() {
        viewModel.subscribeStateFlow.collectLatest(ShowPostMenuDialogCoroutine(fragment))
    }

    suspend operator fun invoke() {
        postsState()
    }
}

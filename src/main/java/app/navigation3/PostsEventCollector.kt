/*
 * Collects subscriptionFlow and hands each value to ShowPostSettingsDialogCoroutine for the
 * fragment; invoking suspends while collection runs.
 */
package app.navigation3

import app.coroutines.FeedViewModel2
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import kotlinx.coroutines.flow.collectLatest

class PostsEventCollector(
    private val fragment: BaseAuthrizedPostsFragment<*>,
    private val viewModel: FeedViewModel2
) {

    private suspend fun postsEvents() {
        // collectLatest cancels handling of a value once a newer one arrives.
        viewModel.subscriptionFlow.collectLatest(ShowPostSettingsDialogCoroutine(fragment))
    }

    suspend operator fun invoke() {
        postsEvents()
    }
}

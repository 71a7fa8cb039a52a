/*
 * Handles an action on a feed post for a FeedFragment; index picks between sending the post with
 * its like count to the view model's viewRequests and launching a subscription update.
 */
package app.feed.stories

import app.comments.actions.FeedCallbackBase
import com.torribex.live.presentation.fragments.feed.FeedFragment
import app.publication2.PublicationItem

class FeedPostActionListener(
    private val fragment: FeedFragment,
    private val index: Int
) : FeedCallbackBase(4, fragment) {

    override fun onPostAction(post: PublicationItem) {
        when (index) {
            0 -> {
                // isRefreshing acts as a one-at-a-time gate: once set, further actions are ignored
                // until something resets it, such as indices 18 and 19 of FeedFragmentFactory.
                if (!fragment.isRefreshing) {
                    fragment.isRefreshing = true
                    val viewModel = fragment.getViewModel()
                    viewModel.emitScoped(
                        viewModel.viewRequests,
                        Pair(post, post.likes)
                    )
                }
            }
            else -> {
                if (!fragment.isRefreshing) {
                    fragment.isRefreshing = true
                    val viewModel = fragment.getViewModel()
                    viewModel.launchSafeWithoutLoading {
                        FeedSubscriptionUpdater(viewModel, post)
                    }
                }
            }
        }
    }

}

/*
 * Drives a subscription toggle for the author of a feed publication through the fragment's
 * FeedViewModel. A nonzero index never toggles by itself; it hands g_2.J the context, the current
 * state, the author login and a fresh index-0 instance.
 */
package app.feed.stories

import android.support.v4.media.session.g_2
import app.feed3.FeedReactionToggler
import app.feed3.OtherDialogParams
import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

/**
 * Index 0 toggles the subscription directly; any other index shows the
 * confirmation dialog, which runs index 0 when confirmed.
 */
class FeedLaunchLambda(
    val fragment: FeedFragment,
    val state: OtherDialogParams,
    val item: PublicationItem,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                val model: FeedViewModel = fragment.viewModel
                // The target state is the inverse of the current one: isSubscribed true requests
                // an unsubscribe (false).
                val shouldSubscribe: Boolean = !state.isSubscribed
                val userUuid: String = item.userUuid
                model.launchSafeWithoutLoading(FeedReactionToggler(model, userUuid, null, shouldSubscribe))
            }
            else -> {
                // requireContext throws IllegalStateException when the fragment is not attached.
                g_2.J(
                    fragment.requireContext(),
                    state.isSubscribed,
                    item.login,
                    FeedLaunchLambda(fragment, state, item, 0)
                )
            }
        }
    }
}

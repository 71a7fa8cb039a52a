/*
 * Withdraws a subscription by unfollowing the item's user through the repository and then sending
 * the item on unfollowEvents; the class holds that pair until run is called.
 */
package app.profile.work

import app.subscription2.SubscriptionItem
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel

suspend fun updateSubscription(
    viewModel: SubscriptionsViewModel,
    subscription: SubscriptionItem
) {
    viewModel.unfollowRepository.unfollow(subscription.userUuid)
    // Sent only after unfollow returns, so if unfollow throws, no event is sent.
    viewModel.unfollowEvents.send(subscription)
}

/** The request-sent row's withdraw, as SubscriptionClickListener launches it. */
internal class SubscriptionUpdateContinuation(
    private val viewModel: SubscriptionsViewModel,
    private val subscription: SubscriptionItem
) {
    suspend fun run() = updateSubscription(viewModel, subscription)
}

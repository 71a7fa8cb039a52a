/*
 * Runs the follow repository for the item's user and routes the item by the state it returns:
 * Subscribed goes to followEvents, every other state to blockEvents.
 */
package app.profile.work

import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import app.subscription2.SubscriptionItem

internal class SubscriptionStateToggler(
    private val model: SubscriptionsViewModel,
    private val subscriptionItem: SubscriptionItem
) {
    suspend fun run() {
        val userUuid = subscriptionItem.userUuid
        val state = model.followRepository.execute(userUuid)
        // For example, RequestSent or Unsubscribed both end up on blockEvents.
        if (state == SubscribeState.Subscribed) model.followEvents.send(subscriptionItem)
        else model.blockEvents.send(subscriptionItem)
    }
}

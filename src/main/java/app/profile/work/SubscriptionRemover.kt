/*
 * Unfollows the item's user through the unfollow repository, then sends the same item on
 * unfollowEvents; if execute throws, nothing is sent.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import app.subscription2.SubscriptionItem

internal class SubscriptionRemover(
    private val model: SubscriptionsViewModel,
    private val subscriptionItem: SubscriptionItem
) {
    suspend fun run() {
        val followRepository = model.unfollowRepository
        val userUuid = subscriptionItem.userUuid
        followRepository.execute(userUuid)
        model.unfollowEvents.send(subscriptionItem)
    }
}

package app.actions

import app.postlist.SubscriptionRequestItem
import com.torribex.live.domain.models.SubscriptionRequest

class MapSubscriptionRequest(
    private val subscriptionRequest: SubscriptionRequest,
) {

    /**
     * Renames fields: requestId to requestUuid, userName to subscriberName, userAvatar to
     * avatarUrl, isApply to isApplying.
     */
    fun map(): SubscriptionRequestItem {
        return SubscriptionRequestItem(
            requestUuid = subscriptionRequest.requestId,
            subscriberName = subscriptionRequest.userName,
            avatarUrl = subscriptionRequest.userAvatar,
            subscriberUuid = subscriptionRequest.subscriberUuid,
            isApplying = subscriptionRequest.isApply,
        )
    }
}

package app.actions

import app.postlist.SubscriptionRequestItem
import com.torribex.live.domain.models.SubscriptionRequest

class MapSubscriptionRequest(
    private val subscriptionRequest: SubscriptionRequest,
) {

    /**
     * The request as a row of the requests screen; the fields keep their names.
     */
    fun map(): SubscriptionRequestItem {
        return SubscriptionRequestItem(
            requestId = subscriptionRequest.requestId,
            userName = subscriptionRequest.userName,
            userAvatar = subscriptionRequest.userAvatar,
            subscriberUuid = subscriptionRequest.subscriberUuid,
            isApply = subscriptionRequest.isApply,
        )
    }
}

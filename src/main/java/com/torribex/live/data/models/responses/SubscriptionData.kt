/*
 * Holds one subscription entry from a response and turns it into a domain Subscription for paged
 * lists, using its uuid as the item id.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.domain.models.Subscription

data class SubscriptionData(
    val uuid: String,
    val userUUID: String,
    val avatar: String,
    val login: String,
    val name: String,
    val surname: String,
    val isSubscribed: Boolean,
    val isReverseSubscribed: Boolean,
    val subsReqStatus: Boolean,
    val isApply: Boolean,
) : PagingDataMapper<Subscription> {

    override val id: String
        get() = uuid

    override fun toValue(): Subscription {
        // The flags go to SubscribeState.resolve in the order subscribed, request status, reverse,
        // and isReverseSubscribed is also passed on as its own field.
        return Subscription(
            uuid,
            userUUID,
            avatar,
            login,
            name,
            surname,
            SubscribeState.resolve(isSubscribed, subsReqStatus, isReverseSubscribed),
            isReverseSubscribed,
            isApply
        )
    }
}

/*
 * Holds one Gson-parsed subscription request and maps it into the domain SubscriptionRequest
 * through PagingDataMapper, exposing the request uuid as its paging id.
 */
package com.torribex.live.data.models.responses.actions

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.SubscriptionRequest

data class SubscriptionRequestData(
    @SerializedName("uuid") val requestId: String,
    @SerializedName("login") val userName: String,
    @SerializedName("avatar") val userAvatar: String?,
    @SerializedName("subscriberUUID") val subscriberUuid: String,
    @SerializedName("isApply") val isApply: Boolean
): PagingDataMapper<SubscriptionRequest> {

    override val id: String
        get() = requestId


    override fun toValue(): SubscriptionRequest {
        return SubscriptionRequest(
            requestId,
            userName,
            userAvatar.takeIf { !userAvatar.isNullOrEmpty() },
            subscriberUuid,
            isApply
        )
    }

}

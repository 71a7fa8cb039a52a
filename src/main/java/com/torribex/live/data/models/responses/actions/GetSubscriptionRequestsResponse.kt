/*
 * Wraps subscription requests read from the "subscribers" key and exposes them as paging items.
 */
package com.torribex.live.data.models.responses.actions

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.SubscriptionRequest

data class GetSubscriptionRequestsResponse(
    @SerializedName(value = "subscribers") val subscriptionRequests: List<SubscriptionRequestData>?
) : IPagingData<SubscriptionRequestData, SubscriptionRequest> {
    /**
     * Falls back to an empty list when the key is missing or null, so items is never null.
     */
    override val items: List<SubscriptionRequestData>
        get() = subscriptionRequests ?: emptyList()
}

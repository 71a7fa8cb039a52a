/*
 * Builds the body for answering subscription requests, with Gson writing short keys such as "subs"
 * instead of the Kotlin property names.
 */
package com.torribex.live.data.models.requests

import com.google.gson.annotations.SerializedName

data class AcceptSubscriptionRequest(
    @SerializedName("subs") val subscribers: Map<String, Boolean>,
    @SerializedName("acceptAll") val acceptAll: Boolean = false,
    @SerializedName("declineAll") val declineAll: Boolean = false,
    @SerializedName("exclude") val exclude: List<String> = emptyList()
) {
    /**
     * from fills only the map, so acceptAll and declineAll stay false and exclude stays empty.
     */
    companion object {
        // Упрощённый конструктор: принять или отклонить одного подписчика
        fun from(subscriberUuid: String, accepted: Boolean): AcceptSubscriptionRequest =
            AcceptSubscriptionRequest(mapOf(subscriberUuid to accepted))
    }
}

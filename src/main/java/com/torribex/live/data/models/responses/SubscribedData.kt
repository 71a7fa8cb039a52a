/*
 * Holds one user's subscription flags, as listed in a subscription response.
 */
package com.torribex.live.data.models.responses

data class SubscribedData(
    val userUUID: String,
    val isSubscribed: Boolean,
    val reqStatus: Boolean,
    val isReverseSubscribed: Boolean) {
}

/*
 * Holds one pending subscription request, where only the avatar may be null.
 */
package com.torribex.live.domain.models

data class SubscriptionRequest(
    val requestId: String,
    val userName: String,
    val userAvatar: String?,
    val subscriberUuid: String,
    val isApply: Boolean,
)

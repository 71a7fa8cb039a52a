/*
 * Carries a single non-null requestedUUID string, which is the only value compared for equality.
 */
package com.torribex.live.data.models.requests

data class SubscribeRequest(
    val requestedUUID: String
)

/*
 * Holds one requestedUUID, matching SubscribeRequest's shape while remaining a distinct type.
 */
package com.torribex.live.data.models.requests

data class UnSubscribeRequest(
    val requestedUUID: String
)

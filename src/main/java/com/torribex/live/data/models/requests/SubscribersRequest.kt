/*
 * Combines a required requestedUUID with a nullable lastId and an Int limit.
 */
package com.torribex.live.data.models.requests

data class SubscribersRequest(
    val requestedUUID: String,
    val lastId: String?,
    val limit: Int
)

/*
 * Same fields as SubscribersRequest (requestedUUID, nullable lastId, limit) yet a separate,
 * non-interchangeable type.
 */
package com.torribex.live.data.models.requests

data class SubscriptionsRequest(
    val requestedUUID: String,
    val lastId: String?,
    val limit: Int
)

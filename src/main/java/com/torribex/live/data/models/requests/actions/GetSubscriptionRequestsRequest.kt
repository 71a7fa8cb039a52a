/*
 * Pairs a nullable lastId with an integer limit; equality compares both fields.
 */
package com.torribex.live.data.models.requests.actions

data class GetSubscriptionRequestsRequest(
    val lastId: String?,
    val limit: Int
)

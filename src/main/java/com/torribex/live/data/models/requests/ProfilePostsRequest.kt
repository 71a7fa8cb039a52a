/*
 * Immutable data class holding a requested UUID string plus Int offset and limit values.
 */
package com.torribex.live.data.models.requests

data class ProfilePostsRequest(
        val requestedUUID: String,
        val offset: Int,
        val limit: Int,
)

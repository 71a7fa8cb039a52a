/*
 * Immutable data class holding a requested UUID, a post UUID and an Int limit.
 */
package com.torribex.live.data.models.requests

data class PostsRangeRequest(
    val requestedUUID: String,
    val postUUID: String,
    val limit: Int,
    )

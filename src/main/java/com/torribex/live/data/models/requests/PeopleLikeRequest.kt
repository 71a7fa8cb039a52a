/*
 * Immutable data class holding a post UUID, an Int limit and a lastId that may be null.
 */
package com.torribex.live.data.models.requests

data class PeopleLikeRequest(
    val postUUID: String,
    val limit: Int,
    val lastId: String?
)

/*
 * Holds a lastId that may be null and an Int limit, with neither checked on construction.
 */
package com.torribex.live.data.models.requests

data class PostsRequest(
        val lastId: String?,
        val limit: Int,
)

/*
 * Holds an Int limit and an Int offset; construction checks neither value's range.
 */
package com.torribex.live.data.models.requests

data class PostsOffsetRequest(
        val limit: Int,
        val offset: Int,
)

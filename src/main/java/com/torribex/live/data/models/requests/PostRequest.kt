/*
 * Immutable data class carrying only one post UUID string, with value-based equals and copy.
 */
package com.torribex.live.data.models.requests

data class PostRequest(
        val postUUID: String,
)

/*
 * Immutable data class wrapping a single post UUID string, compared by value.
 */
package com.torribex.live.data.models.requests

data class PostLinkRequest(
    val postUUID: String,
)

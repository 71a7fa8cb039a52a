/*
 * Holds a hide flag and a post UUID, and names no individual comment.
 */
package com.torribex.live.data.models.requests.comments

data class HideCommentsRequest(
    val hide: Boolean,
    val postUUID: String
)

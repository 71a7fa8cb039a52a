/*
 * Holds one hide flag that covers a whole list of comment UUIDs.
 */
package com.torribex.live.data.models.requests.comments

data class HideCommentRequest(
    val commentsUuid: List<String>,
    val hide: Boolean
)

/*
 * Holds one non-null comment UUID, the same shape as LikeCommentRequest.
 */
package com.torribex.live.data.models.requests.comments

data class UnlikeCommentRequest(
    val commentUUID: String,
)

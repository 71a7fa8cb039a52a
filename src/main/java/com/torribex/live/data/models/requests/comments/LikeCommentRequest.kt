/*
 * Holds one non-null comment UUID, the same shape as UnlikeCommentRequest.
 */
package com.torribex.live.data.models.requests.comments

data class LikeCommentRequest(
    val commentUUID: String,
)

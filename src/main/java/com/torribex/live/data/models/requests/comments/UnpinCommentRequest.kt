/*
 * Holds one non-null comment UUID, the same shape as PinCommentRequest.
 */
package com.torribex.live.data.models.requests.comments

data class UnpinCommentRequest(
    val commentUUID: String,
)

/*
 * Holds a comment UUID and a required reason, with an optional nullable comment.
 */
package com.torribex.live.data.models.requests.comments

data class ComplaintCommentRequest(
    val commentUUID: String,
    val reason: String,
    val comment: String?
)

/*
 * Pairs a comment UUID with new text; neither field accepts null.
 */
package com.torribex.live.data.models.requests.comments

data class EditCommentRequest(
    val commentUUID: String,
    val text: String
)

/*
 * Page query for a comment's likes; lastId is its only nullable field.
 */
package com.torribex.live.data.models.requests.comments

data class GetCommentLikesRequest(
    val commentUUID: String,
    val lastId: String?,
    val limit: Int
)

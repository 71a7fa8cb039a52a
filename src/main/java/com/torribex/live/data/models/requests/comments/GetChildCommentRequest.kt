/*
 * Page query for child comments: post, parent comment, page size, nullable lastId, sort string.
 */
package com.torribex.live.data.models.requests.comments

data class GetChildCommentRequest(
    val postUUID: String,
    val parentCommentUUID: String,
    val limit: Int,
    val lastId: String?,
    val sort: String,
)

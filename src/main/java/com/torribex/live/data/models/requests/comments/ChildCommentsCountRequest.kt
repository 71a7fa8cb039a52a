/*
 * Only postUUID and lastId must be given; the rest default, such as limit 1 and every sort "asc".
 */
package com.torribex.live.data.models.requests.comments

data class ChildCommentsCountRequest(
    val postUUID: String,
    val lastId: String,
    val parentCommentUUID: String? = null,
    val limit: Int = 1,
    val isPinned: Boolean = false,
    val withPinned: Boolean = false,
    val sort: String = "asc",
    val pinnedSort: String = "asc",
    val childSort: String = "asc"
)

/*
 * Page query for a post's comments, with separate sort and childSort strings and a withPinned
 * flag.
 */
package com.torribex.live.data.models.requests.comments

data class GetCommentsRequest(
    val postUUID: String,
    val limit: Int,
    val lastId: String?,
    val sort: String,
    val childSort: String,
    val withPinned: Boolean
)

/*
 * Pairs a post UUID with a hide flag for comment visibility.
 */
package com.torribex.live.data.models.requests.comments

data class ChangeCommentsVisibilityUnderPostRequest(
    val postUUID: String,
    val hide: Boolean
)

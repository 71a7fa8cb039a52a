/*
 * Holds a post identifier, a list of recipient user identifiers and the text sent with it.
 */
package com.torribex.live.data.models.requests.posts

class SharePostRequest(
    val postUUID: String,
    val toUserUUID: List<String>,
    val text: String
)

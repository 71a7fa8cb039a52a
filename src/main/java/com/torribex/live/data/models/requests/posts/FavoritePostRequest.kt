/*
 * Wraps a single post identifier for a favorite request.
 */
package com.torribex.live.data.models.requests.posts

data class FavoritePostRequest(
    val postUUID: String,
)

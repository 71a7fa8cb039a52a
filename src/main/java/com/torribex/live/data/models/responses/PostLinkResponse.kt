/*
 * Carries the single link string returned for a post.
 */
package com.torribex.live.data.models.responses

data class PostLinkResponse(
    val link: String
)

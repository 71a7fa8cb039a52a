/*
 * Wraps the recommended posts from a response; the list may be null.
 */
package com.torribex.live.data.models.responses

data class RecommendationPostsResponse(
    val posts: List<PostData>?,
)

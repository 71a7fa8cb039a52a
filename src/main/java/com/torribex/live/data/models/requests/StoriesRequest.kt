/*
 * Same shape as StoriesRecommendationRequest, a nullable lastId plus a limit, but a distinct type.
 */
package com.torribex.live.data.models.requests

data class StoriesRequest (
    val lastId: String?,
    val limit: Int
)

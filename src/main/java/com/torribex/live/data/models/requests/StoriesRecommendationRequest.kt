/*
 * Pairs a nullable lastId with an Int limit, so lastId may be omitted as null.
 */
package com.torribex.live.data.models.requests

data class StoriesRecommendationRequest (
    val lastId: String?,
    val limit: Int
)

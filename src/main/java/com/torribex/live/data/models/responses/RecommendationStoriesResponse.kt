/*
 * Holds the stories list of a recommendation reply; the list may be null.
 */
package com.torribex.live.data.models.responses

import com.google.gson.annotations.SerializedName

data class RecommendationStoriesResponse(
    @SerializedName("stories")
    val stories: List<StoryData>?
)

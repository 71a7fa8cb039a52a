/*
 * Holds a list of stories, declared non-null unlike the paging responses.
 */
package com.torribex.live.data.models.responses

data class UserStoriesResponse(
    val stories: List<StoryData>
)

/*
 * Holds a single story entry from a response.
 */
package com.torribex.live.data.models.responses

data class UserStoryResponse(
    val story: StoryData
)

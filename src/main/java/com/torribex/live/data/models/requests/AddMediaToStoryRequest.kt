/*
 * Body listing the media entries to attach to a story.
 */
package com.torribex.live.data.models.requests

data class AddMediaToStoryRequest(
    val media: List<StoryMediaRequestData>
)

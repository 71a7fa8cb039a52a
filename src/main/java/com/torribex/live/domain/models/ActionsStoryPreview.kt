/*
 * Pairs a story's UUID with a MediaPreview value for that story.
 */
package com.torribex.live.domain.models

data class ActionsStoryPreview(
    val storyUuid: String,
    val mediaPreview: MediaPreview
)

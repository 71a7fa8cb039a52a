/*
 * Wraps a list of ViewedStoryData entries, each naming a story UUID and media UUID.
 */
package com.torribex.live.data.models.requests

data class StoriesViewedRequest(
    val stories: List<ViewedStoryData>
)

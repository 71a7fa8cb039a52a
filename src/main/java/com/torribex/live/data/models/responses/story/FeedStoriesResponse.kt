/*
 * Feed response holding per-user story groups; the list itself may be null.
 */
package com.torribex.live.data.models.responses.story

data class FeedStoriesResponse(
    val stories: List<UserStoriesData>?
)

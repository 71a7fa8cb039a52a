/*
 * Holds at most one user's story group, which may be absent.
 */
package com.torribex.live.data.models.responses.story

data class Stories24hResponse(
    val stories: UserStoriesData?,
)

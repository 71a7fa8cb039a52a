/*
 * Feed entry bundling one user's story media; only the avatar is nullable.
 */
package com.torribex.live.domain.models.stories

import com.torribex.live.domain.models.Media

data class FeedStory(
    val userUuid: String,
    val login: String,
    val avatar: String?,
    val isApply: Boolean,
    val isSeen: Boolean,
    val media: List<Media>
)

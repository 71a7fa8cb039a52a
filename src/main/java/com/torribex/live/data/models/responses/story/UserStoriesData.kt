/*
 * One user's story media with login, avatar and flags; media is non-null.
 */
package com.torribex.live.data.models.responses.story

data class UserStoriesData(
    val userUUID: String,
    val login: String,
    val avatar: String?,
    val isApply: Boolean,
    val isSeen: Boolean,
    val media: List<UserMediaData>,
)

/*
 * Holds one viewer's view of a story media item, with viewer login, avatar and two flags.
 */
package com.torribex.live.domain.models.statistic

data class StoryViewStatistic(
    val storyUuid: String,
    val mediaUuid: String,
    val uuid: String,
    val timestamp: Long,
    val userUuid: String,
    val userLogin: String,
    val userAvatar: String,
    val isGreyban: Boolean,
    val isApply: Boolean
)

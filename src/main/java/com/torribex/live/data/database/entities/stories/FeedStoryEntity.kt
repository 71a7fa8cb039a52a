/*
 * Immutable feed record linking a user, media and story, with login, avatar, applied flag, and
 * index and offset positions.
 */
package com.torribex.live.data.database.entities.stories

data class FeedStoryEntity(
    val userUuid: String,
    val mediaUuid: String,
    val storyUuid: String,
    val login: String,
    val avatar: String,
    val isApply: Boolean,
    val index: Int,
    val offset: Int,
) {
    companion object {
        /**
         * Because this is const, the name can be used inside annotation arguments.
         */
        const val TABLE_NAME = "feed_stories"
    }
}

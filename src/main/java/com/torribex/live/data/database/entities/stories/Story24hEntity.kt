/*
 * Immutable record linking a user, media and story, with an index, login, avatar, and seen and
 * applied flags.
 */
package com.torribex.live.data.database.entities.stories

data class Story24hEntity(
    val userUuid: String,
    val mediaUuid: String,
    val storyUuid: String,
    val index: Int,
    val login: String,
    val avatar: String,
    val isSeen: Boolean,
    val isApply: Boolean,
) {
    companion object {
        /**
         * Because this is const, the name can be used inside annotation arguments.
         */
        const val TABLE_NAME = "stories_24h"
    }
}

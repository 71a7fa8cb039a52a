/*
 * Immutable record keyed by uuid, holding its owner's UUID, login, optional avatar and preview,
 * seen and applied flags, and two timestamps.
 */
package com.torribex.live.data.database.entities.stories

data class EvvoDorEntity(
    val uuid: String,
    val userUUID: String,
    val timestamp: Long,
    val login: String,
    val avatar: String?,
    val preview: String?,
    val isSeen: Boolean,
    val isApply: Boolean,
    val lastModified: Long,
) {
    companion object {
        /**
         * Because this is const, the name can be used inside annotation arguments.
         */
        const val TABLE_NAME = "story_days"
    }
}

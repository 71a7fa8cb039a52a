/*
 * Describes one user's dialog, combining its name, avatar and unread flag with a summary of its
 * last message.
 */
package com.torribex.live.data.database.entities.direct

data class DialogEntity(
    val userUuid: String,
    val dialogUuid: String,
    val dialogAvatar: String,
    val dialogName: String,
    val isUnread: Boolean,
    val isApply: Boolean,

    val lastMessageUuid: String?,
    val timestamp: Long,
    val text: String,
    val mediaSize: Int,
    val hasStory: Boolean,
    val hasPost: Boolean,
    val isAudioMessage: Boolean,
    val isSticker: Boolean,
) {

    companion object {
        /**
         * A compile-time constant, so it can be used in annotation arguments.
         */
        const val TABLE_NAME = "dialogs"
    }
}

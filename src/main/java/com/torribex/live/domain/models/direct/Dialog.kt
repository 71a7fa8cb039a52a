/*
 * Immutable summary of one direct-message dialog: its user and display details, unread and apply
 * flags, and the last message's timestamp, text and kind of content.
 */
package com.torribex.live.domain.models.direct

data class Dialog(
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
    val isSticker: Boolean
)

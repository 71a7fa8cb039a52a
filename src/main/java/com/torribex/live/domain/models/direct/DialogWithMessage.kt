/*
 * Immutable dialog record whose last message may be null, alongside unread and apply flags.
 */
package com.torribex.live.domain.models.direct

data class DialogWithMessage(
    val dialogUUID: String,
    val dialogAvatar: String,
    val dialogName: String,
    val opponentUUID: String,
    val lastMessage: Message?,
    val isUnread: Boolean,
    val isApply: Boolean
)

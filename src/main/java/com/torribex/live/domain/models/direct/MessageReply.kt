/*
 * Links a message to a parent message by UUID, with its text, media count, content flags and
 * author login.
 */
package com.torribex.live.domain.models.direct

data class MessageReply(
    val messageUuid: String,
    val parentMessageUuid: String,
    val mediaCount: Int,
    val text: String,
    val hasStory: Boolean,
    val hasAudio: Boolean,
    val hasPost: Boolean,
    val isSticker: Boolean,
    val messageAuthorLogin: String
)

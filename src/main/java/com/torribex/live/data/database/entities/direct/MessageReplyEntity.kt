/*
 * Summarizes a quoted message: its text, media count, author login and content-kind flags.
 */
package com.torribex.live.data.database.entities.direct

data class MessageReplyEntity(
    val messageUuid: String,
    val parentMessageUuid: String,
    val mediaCount: Int,
    val text: String,
    val hasStory: Boolean,
    val hasAudio: Boolean,
    val hasPost: Boolean,
    val isSticker: Boolean,
    val messageAuthorLogin: String,
)

/*
 * Holds the raw event payload, where dialogUUID is the one required field. forwardTimestamp
 * defaults to 0, which Publication.message treats as absent and falls back to timestamp.
 * messageAuthorLogin defaults to an empty string.
 */
package com.torribex.live.data.repositories.helpers.publication

import com.torribex.live.data.models.responses.direct.MessagePostData
import com.torribex.live.data.models.responses.direct.MessageReplyData
import com.torribex.live.data.models.responses.direct.MessageStickerData

data class PublicationMessage(
    val uuid: String?,
    val text: String?,
    val timestamp: Long?,
    val isUnread: Boolean?,
    val isEdited: Boolean?,
    val messageAuthorUUID: String?,
    val media: List<PublicationMessageMedia>?,
    val story: PublicationStory?,
    val forwardAuthorUUID: String?,
    val forwardAuthorLogin: String?,
    val forwardTimestamp: Long = 0,
    val dialogUUID: String,
    val messageAuthorLogin: String = "",
    val replyMessage: MessageReplyData?,
    val post: MessagePostData?,
    val sticker: MessageStickerData?
)

/*
 * Response model for one chat message, with optional media, story, reply, post, sticker and
 * forwarding fields; it serves as a paging item keyed by its uuid.
 */
package com.torribex.live.data.models.responses.direct

import com.torribex.live.data.models.responses.StoryData
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.data.models.responses.direct.chat.MessageMediaData
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageState
import mappers.toMessage

data class MessageData(
    val uuid: String,
    val text: String,
    val timestamp: Long,
    val isUnread: Boolean,
    val isEdited: Boolean,
    val messageAuthorUUID: String?,
    val media: List<MessageMediaData>?,
    val story: StoryData?,
    val forwardAuthorUUID: String?,
    val forwardAuthorLogin: String?,
    val messageAuthorLogin: String?,
    val forwardTimestamp: Long,
    val replyMessage: MessageReplyData?,
    val post: MessagePostData?,
    val sticker: MessageStickerData?,
) : PagingDataMapper<Message> {

    override val id: String
        get() = uuid

    /**
     * Maps to the domain Message via toMessage, always passing an empty string,
     * MessageState.REMOTE and true, so every paged message gets the REMOTE state.
     */
    override fun toValue() = toMessage("", MessageState.REMOTE, true)
}

/*
 * Describes what a message replies to: nullable media, story, post and sticker fields, plus
 * required text and the author login; post reuses the StoryData shape.
 */
package com.torribex.live.data.models.responses.direct

import com.torribex.live.data.models.responses.StoryData
import com.torribex.live.data.models.responses.direct.chat.MessageMediaData

data class MessageReplyData(
    val uuid: String,
    val media: List<MessageMediaData>?,
    val story: StoryData?,
    val post: StoryData?,
    val sticker: MessageStickerData?,
    val text: String,
    val messageAuthorLogin: String
)

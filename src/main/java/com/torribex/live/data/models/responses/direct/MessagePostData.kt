/*
 * Holds a post inside a message: uuid, login, avatar, text, optional media list and optional type.
 */
package com.torribex.live.data.models.responses.direct

import com.torribex.live.data.models.responses.direct.chat.MessageMediaData

data class MessagePostData(
    val uuid: String,
    val media: List<MessageMediaData>?,
    val login: String,
    val userAvatar: String,
    val text: String,
    val type: String?
)

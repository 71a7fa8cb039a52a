/*
 * Groups one MessageEntity with its media list; story, reply and post may be null.
 */
package com.torribex.live.data.database.entities.direct

data class MessageWithMedia(
    val message: MessageEntity,
    val media: List<MessageMediaEntity>,
    val story: MessageStoryEntity?,
    val replyMessage: MessageReplyEntity?,
    val post: MessagePostEntity?
)

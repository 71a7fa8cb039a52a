/*
 * Wraps one pushed event as a type string plus a payload. The is… flags compare the type against
 * distinct fixed strings, so at most one of them is true. The getters turn the payload into a
 * domain object. Each getter builds a new object on every read. All getters except typingEvent
 * throw NullPointerException when uuid is null.
 */
package com.torribex.live.data.repositories.helpers.publication

import app.direct.mapping.MessageMapper.toMessagePost
import app.direct.mapping.PublicationMediaMapper.toMessageMedia
import mappers.ReplyMessageMapper
import com.torribex.live.domain.models.direct.AvailableStatus
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageState
import com.torribex.live.domain.models.direct.MessageStory

data class Publication(val type: String, val data: PublicationMessage) {
    companion object {
        private const val TYPE_NEW_MESSAGE = "newMessage"
        private const val TYPE_DEL_MESSAGE = "delMessage"
        private const val TYPE_READ_MESSAGE = "readMessage"
        private const val TYPE_EDIT_MESSAGE = "editMessage"
        private const val TYPE_PRINT_MESSAGE = "typingMessage"
    }

    val isNewMessage: Boolean
        get() = type == TYPE_NEW_MESSAGE

    val isDeleteMessage: Boolean
        get() = type == TYPE_DEL_MESSAGE

    val isReadMessage: Boolean
        get() = type == TYPE_READ_MESSAGE

    val isEditMessage: Boolean
        get() = type == TYPE_EDIT_MESSAGE

    val isTypingMessage: Boolean
        get() = type == TYPE_PRINT_MESSAGE

    val dialogUuid: String
        get() = data.dialogUUID

    /**
     * Requires non-null uuid, isUnread and isEdited, or !! throws; timestamp is required only when
     * forwardTimestamp is not positive.
     */
    val message: Message
        get() = with(data) {
            // Multiplies seconds by 1000 and prefers a positive forwardTimestamp: forwardTimestamp
            // 0 with timestamp 12 gives 12000, while forwardTimestamp 7 gives 7000. uuid fills
            // both uuid and serverUuid, state is always LOCAL and isLastMessage is always true.
            Message(
                uuid = uuid!!,
                serverUuid = uuid,
                text = text ?: "",
                timestamp = (if (forwardTimestamp > 0) forwardTimestamp else timestamp!!) * 1000,
                isUnread = isUnread!!,
                isEdited = isEdited!!,
                messageAuthorUUID = messageAuthorUUID,
                media = media?.map { it.toMessageMedia() },
                story = story?.let {
                    // The preview is the first media item's urlPath, or null when the story has no
                    // media; a missing login becomes an empty string.
                    MessageStory(
                        uuid = it.uuid,
                        login = it.login ?: "",
                        avatar = it.avatar,
                        preview = it.media?.firstOrNull()?.urlPath,
                        media = it.media?.map { media -> media.toMessageMedia() } ?: emptyList(),
                        storyAvailable = AvailableStatus.AVAILABLE
                    )
                },
                forwardAuthorUUID = forwardAuthorUUID,
                forwardAuthorLogin = forwardAuthorLogin,
                forwardMessageUuid = null,
                messageAuthorLogin = messageAuthorLogin,
                messageState = MessageState.LOCAL,
                replyMessage = replyMessage?.let { msg -> ReplyMessageMapper.toMessageReply(msg, uuid!!) },
                post = post?.toMessagePost(),
                isLastMessage = true,
                stickerUrlPath = sticker?.urlPath
            )
        }

    /**
     * Missing text becomes an empty string, while a null uuid throws.
     */
    val editEvent: EditEvent
        get() = with(data) {
            EditEvent(uuid = uuid!!, text = text ?: "", dialogUUID = dialogUUID)
        }

    val messageEvent: MessageEvent
        get() = with(data) {
            MessageEvent(uuid = uuid!!, dialogUUID = dialogUUID)
        }

    /**
     * Reads only dialogUUID, so it still works when uuid is null.
     */
    val typingEvent: TypingEvent
        get() = TypingEvent(dialogUUID = data.dialogUUID)

}

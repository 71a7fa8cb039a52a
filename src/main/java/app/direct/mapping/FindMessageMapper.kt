package app.direct.mapping

import com.torribex.live.data.models.responses.direct.find_messages.FindMessageData
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageState

object FindMessageMapper {

    /**
     * A search hit carries only the text, times and authors of the message: the rest stays empty.
     * The forward timestamp wins when it is positive, and server seconds become milliseconds.
     */
    fun toMessage(data: FindMessageData) = Message(
        uuid = data.uuid,
        serverUuid = data.uuid,
        text = data.text,
        timestamp = (if (data.forwardTimestamp > 0) data.forwardTimestamp else data.timestamp) * 1000,
        isUnread = data.isUnread,
        isEdited = false,
        messageAuthorUUID = data.messageAuthorUUID,
        media = null,
        story = null,
        forwardAuthorUUID = data.forwardAuthorUUID,
        forwardAuthorLogin = null,
        forwardMessageUuid = null,
        messageAuthorLogin = null,
        messageState = MessageState.REMOTE,
        replyMessage = null,
        post = null,
        isLastMessage = false,
        stickerUrlPath = null
    )
}

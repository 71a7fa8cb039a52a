/*
 * Turns the direct-messaging server responses into domain models. toMessage builds a Message, and
 * DialogsData.toDialog reuses it to fill the dialog's last-message fields.
 * FindMessageData.toDialog builds its dialog the same way, then overwrites those fields with the
 * found message's own. Replies go through ReplyMessageMapper, and attached media through the
 * private MediaData mapper at the end.
 */
package mappers

import app.direct.mapping.MessageMapper.toMessagePost
import app.mappers.MessageMediaMapper.toMessageMedia
import com.torribex.live.data.models.responses.MediaData
import com.torribex.live.data.models.responses.direct.DialogsData
import com.torribex.live.data.models.responses.direct.MessageData
import com.torribex.live.data.models.responses.direct.MessageReplyData
import com.torribex.live.data.models.responses.direct.find_messages.FindMessageData
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.AvailableStatus
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageMedia
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.MessageState
import com.torribex.live.domain.models.direct.MessageStory

/**
 * uuid is the local message uuid; the server's uuid becomes serverUuid. The forward timestamp wins
 * when it is positive, and server seconds become milliseconds.
 */
fun MessageData.toMessage(uuid: String, messageState: MessageState, isLastMessage: Boolean) = Message(
    uuid = uuid,
    serverUuid = this.uuid,
    text = text,
    timestamp = (if (forwardTimestamp > 0) forwardTimestamp else timestamp) * 1000,
    isUnread = isUnread,
    isEdited = isEdited,
    messageAuthorUUID = messageAuthorUUID,
    media = media?.map { it.toMessageMedia() },
    story = story?.let {
        // A shared story is always marked AVAILABLE here, and a story without media gets an empty
        // list instead of null.
        MessageStory(
            uuid = it.uuid,
            login = it.login,
            avatar = it.avatar,
            preview = it.preview,
            media = it.media?.map { media -> media.toMessageMedia() } ?: emptyList(),
            storyAvailable = AvailableStatus.AVAILABLE
        )
    },
    forwardAuthorUUID = forwardAuthorUUID,
    forwardAuthorLogin = forwardAuthorLogin,
    forwardMessageUuid = null,
    messageAuthorLogin = messageAuthorLogin,
    messageState = messageState,
    replyMessage = replyMessage?.let { ReplyMessageMapper.toMessageReply(it, uuid) },
    post = post?.toMessagePost(),
    isLastMessage = isLastMessage,
    stickerUrlPath = sticker?.urlPath
)

/**
 * The dialog's last-message fields come from its last message, as the dialog rows are stored.
 */
fun DialogsData.toDialog(): Dialog {
    // The last message keeps the server uuid as its local uuid, is REMOTE, and is flagged as the
    // last one. Without a last message, the fields below fall back to timestamp 0, empty text,
    // zero media and false flags.
    val message = lastMessage?.let { it.toMessage(it.uuid, MessageState.REMOTE, true) }
    // mediaSize counts only media that are not audio, so two images and one voice clip give 2.
    return Dialog(
        userUuid = opponentUUID,
        dialogUuid = dialogUUID,
        dialogAvatar = dialogAvatar,
        dialogName = dialogName,
        isUnread = isUnread,
        isApply = isApply,
        lastMessageUuid = message?.uuid,
        timestamp = message?.timestamp ?: 0L,
        text = message?.text ?: "",
        mediaSize = message?.media?.count { it.mediaType != MediaType.Audio } ?: 0,
        hasStory = message?.hasStory == true,
        hasPost = message?.hasPost == true,
        isAudioMessage = message?.isAudioMessage() == true,
        isSticker = message?.isSticker() == true
    )
}

/**
 * A found message shows as its dialog with the message as the last one.
 */
fun FindMessageData.toDialog(): Dialog =
    dialog.toDialog().copy(
        lastMessageUuid = uuid,
        timestamp = (if (forwardTimestamp > 0) forwardTimestamp else timestamp) * 1000,
        text = text,
        isUnread = isUnread,
        isApply = isApply,
    )

/**
 * Builds the reply preview stored with a message. mediaCount is 0 when the reply has no media
 * list. hasAudio looks only at the first media item and compares its raw type string with
 * MediaType.Audio.type.
 */
object ReplyMessageMapper {

    /**
     * messageUuid is the message that holds the reply; the replied message is the parent.
     */
    fun toMessageReply(reply: MessageReplyData, messageUuid: String) = MessageReply(
        messageUuid = messageUuid,
        parentMessageUuid = reply.uuid,
        mediaCount = reply.media?.size ?: 0,
        text = reply.text,
        hasStory = reply.story != null,
        hasAudio = reply.media?.firstOrNull()?.mediaType == MediaType.Audio.type,
        hasPost = reply.post != null,
        isSticker = reply.sticker != null,
        messageAuthorLogin = reply.messageAuthorLogin
    )
}

/**
 * A missing URL or preview becomes an empty string, and the name is always empty. The raw type
 * string goes through MediaType.convert.
 */
private fun MediaData.toMessageMedia() = MessageMedia(
    uuid = uuid,
    mediaType = MediaType.convert(mediaType),
    urlPath = urlPath ?: "",
    preview = preview ?: "",
    name = "",
    totalDuration = totalDuration
)

/*
 * Converts direct-message data between domain models and database entities in both directions,
 * plus one conversion from a response model to a post. Writing goes through toMessageWithMedia,
 * which builds the message row with toMessageEntity, gathers message, story and post media into
 * one media list keyed by the message uuid, and adds optional story, reply and post entities.
 * Reading goes through toMessage, which rebuilds the domain message and its nested story, reply
 * and post from that bundle. Enum fields are stored by constant name and read back with valueOf,
 * so both directions must agree on the same enum constants.
 */
package app.direct.mapping

import app.mappers.MessageMediaMapper.toMessageMedia
import com.torribex.live.data.database.entities.direct.MessageEntity
import com.torribex.live.data.database.entities.direct.MessageMediaEntity
import com.torribex.live.data.database.entities.direct.MessagePostEntity
import com.torribex.live.data.database.entities.direct.MessageReplyEntity
import com.torribex.live.data.database.entities.direct.MessageStoryEntity
import com.torribex.live.data.database.entities.direct.MessageWithMedia
import com.torribex.live.data.models.responses.direct.MessagePostData
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.direct.AvailableStatus
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageMedia
import com.torribex.live.domain.models.direct.MessagePost
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.MessageState
import com.torribex.live.domain.models.direct.MessageStory

object MessageMapper {

    /**
     * The dialog uuid comes from the caller rather than from the message, and messageState is
     * flattened to its constant name so toMessage can restore it with MessageState.valueOf.
     */
    fun Message.toMessageEntity(dialogUuid: String) = MessageEntity(
        uuid = uuid,
        serverUuid = serverUuid,
        text = text,
        timestamp = timestamp,
        isUnread = isUnread,
        isEdited = isEdited,
        messageAuthorUUID = messageAuthorUUID,
        dialogUuid = dialogUuid,
        forwardAuthorUUID = forwardAuthorUUID,
        forwardAuthorLogin = forwardAuthorLogin,
        messageAuthorLogin = messageAuthorLogin,
        forwardMessageUuid = forwardMessageUuid,
        messageState = messageState.name,
        isLastMessage = isLastMessage,
        stickerUrlPath = stickerUrlPath
    )

    /**
     * The owning message uuid is supplied by the caller; toMessageWithMedia passes the message's
     * own uuid even for story and post media, so all of them are filed under one message. The
     * media type is stored as its type value and turned back with MediaType.convert on read.
     */
    fun MessageMedia.toMediaEntity(messageUuid: String) = MessageMediaEntity(
        uuid = uuid,
        mediaType = mediaType.type,
        urlPath = urlPath,
        preview = preview,
        name = name,
        messageUuid = messageUuid,
        totalDuration = totalDuration
    )

    /**
     * Copied field for field: the reply keeps a summary of the replied-to message, meaning its
     * uuid, text, media count and flags, not its full content.
     */
    fun MessageReply.toReplyEntity() = MessageReplyEntity(
        messageUuid = messageUuid,
        parentMessageUuid = parentMessageUuid,
        mediaCount = mediaCount,
        text = text,
        hasStory = hasStory,
        hasPost = hasPost,
        hasAudio = hasAudio,
        isSticker = isSticker,
        messageAuthorLogin = messageAuthorLogin
    )

    fun MessageMediaEntity.toMessageMedia() = MessageMedia(
        uuid = uuid,
        mediaType = MediaType.convert(mediaType),
        urlPath = urlPath,
        preview = preview,
        name = name,
        totalDuration = totalDuration
    )

    /**
     * The story and the post each receive the same full media list as the message, because
     * toMessageWithMedia stores story and post media in that one list under the message uuid.
     * AvailableStatus.valueOf and MessageState.valueOf throw IllegalArgumentException if a stored
     * name matches no constant.
     */
    fun MessageWithMedia.toMessage() = Message(
        uuid = message.uuid,
        serverUuid = message.serverUuid,
        text = message.text,
        timestamp = message.timestamp,
        isUnread = message.isUnread,
        isEdited = message.isEdited,
        messageAuthorUUID = message.messageAuthorUUID,
        media = media.map { it.toMessageMedia() },
        story = story?.let {
            MessageStory(
                uuid = it.uuid,
                login = it.login,
                avatar = it.avatar,
                preview = it.preview,
                media = media.map { media -> media.toMessageMedia() },
                storyAvailable = AvailableStatus.valueOf(it.storyAvailable)
            )
        },
        forwardAuthorUUID = message.forwardAuthorUUID,
        forwardAuthorLogin = message.forwardAuthorLogin,
        forwardMessageUuid = message.forwardMessageUuid,
        messageAuthorLogin = message.messageAuthorLogin,
        messageState = MessageState.valueOf(message.messageState),
        replyMessage = replyMessage?.let {
            MessageReply(
                messageUuid = it.messageUuid,
                parentMessageUuid = it.parentMessageUuid,
                mediaCount = it.mediaCount,
                text = it.text,
                hasStory = it.hasStory,
                hasPost = it.hasPost,
                hasAudio = it.hasAudio,
                isSticker = it.isSticker,
                messageAuthorLogin = it.messageAuthorLogin
            )
        },
        post = post?.let {
            MessagePost(
                uuid = it.postUuid,
                media = media.map { media -> media.toMessageMedia() },
                login = it.login,
                userAvatar = it.userAvatar,
                text = it.text,
                type = it.type?.let { type -> PublicationType.fromBackentType(type) },
                postAvailable = AvailableStatus.valueOf(it.postAvailable)
            )
        },
        isLastMessage = message.isLastMessage,
        stickerUrlPath = message.stickerUrlPath
    )

    /**
     * The post is always marked AVAILABLE, and a null media list becomes an empty one.
     */
    fun MessagePostData.toMessagePost() = MessagePost(
        uuid = this.uuid,
        media = this.media?.map { it.toMessageMedia() } ?: listOf(),
        login = this.login,
        userAvatar = this.userAvatar,
        text = this.text,
        type = type?.let { PublicationType.fromBackentType(it) },
        postAvailable = AvailableStatus.AVAILABLE
    )

    fun Message.toMessageWithMedia(dialogUuid: String): MessageWithMedia {

        // Starts with the message's own media, treating null as empty, and stays mutable so story
        // and post media can be appended.
        val mediaList = (media ?: emptyList()).map { media -> media.toMediaEntity(uuid) }.toMutableList()

        // Story media is added only when hasStory is true; a true flag with a null story adds
        // nothing.
        if (hasStory) {
            val media = (story?.media ?: emptyList()).map { media -> media.toMediaEntity(uuid) }
            mediaList.addAll(media)
        }

        // Post media follows the same rule with hasPost. Example: two message images plus a post
        // with three images give five media entities, all with messageUuid equal to this message's
        // uuid.
        if (hasPost) {
            val media = (post?.media ?: emptyList()).map { media -> media.toMediaEntity(uuid) }
            mediaList.addAll(media)
        }

        val messageEntity = toMessageEntity(dialogUuid)

        // A story entity needs both the flag and a non-null story; its availability is stored as
        // the enum name.
        val storyEntity =
            if (hasStory && story != null) {
                MessageStoryEntity(
                    messageUuid = uuid,
                    uuid = story.uuid,
                    login = story.login,
                    avatar = story.avatar,
                    preview = story.preview,
                    storyAvailable = story.storyAvailable.name
                )
            } else null

        val replayEntity = replyMessage?.toReplyEntity()

        // The post entity depends only on post being non-null, not on hasPost, so a post with
        // hasPost false is stored without its media.
        val postEntry = if (post != null) {
            MessagePostEntity(
                messageUuid = uuid,
                postUuid = post.uuid,
                login = post.login,
                userAvatar = post.userAvatar,
                text = post.text,
                type = post.type?.stringConstant,
                postAvailable = post.postAvailable.name
            )
        } else null

        // Passed by position, so reordering these arguments would put values into the wrong
        // constructor parameters.
        return MessageWithMedia(
            messageEntity,
            mediaList,
            storyEntity,
            replayEntity,
            postEntry
        )
    }

}

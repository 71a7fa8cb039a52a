/*
 * Holds one direct message with its optional media, story, post, reply, forward and sticker data.
 * Its flags and derived values are properties computed on every read, so they always follow what
 * the constructor received.
 */
package com.torribex.live.domain.models.direct

import com.torribex.live.domain.models.MediaType

data class Message(
    val uuid: String,
    val serverUuid: String?,
    val text: String,
    val timestamp: Long,
    val isUnread: Boolean,
    val isEdited: Boolean,
    val messageAuthorUUID: String?,
    val media: List<MessageMedia>?,
    val story: MessageStory?,
    val forwardAuthorUUID: String?,
    val forwardAuthorLogin: String?,
    val forwardMessageUuid: String?,
    val messageAuthorLogin: String?,
    val messageState: MessageState,
    val replyMessage: MessageReply?,
    val post: MessagePost?,
    val isLastMessage: Boolean,
    val stickerUrlPath: String?,
) {

    val hasNoMedia: Boolean get() = media.isNullOrEmpty()

    /**
     * True only for exactly one item of type Image; a null or empty list gives false.
     */
    val hasSingleImage: Boolean get() = media?.size == 1 && media.first().mediaType == MediaType.Image

    /**
     * Elvis binds tighter than &&, so this needs two or more items, all images: two images give
     * true, one image plus one audio item gives false.
     */
    val hasSeveralImages: Boolean get() = media?.size?.let { it > 1 } ?: false && media?.all { it.mediaType == MediaType.Image } == true

    /**
     * A story or post whose uuid is null, empty or blank counts as absent.
     */
    val hasStory: Boolean get() = story?.uuid.isNullOrBlank().not()

    val hasPost: Boolean get() = post?.uuid.isNullOrBlank().not()

    val shortText: String get() = shortText(text)

    // A forwarded message belongs to the original author when one is known
    val userUuid: String? get() = forwardAuthorUUID.isNullOrEmpty().let {
        // An empty forward author uuid is treated like a null one.
        if (it) messageAuthorUUID else forwardAuthorUUID
    }

    /**
     * Only the first attachment decides.
     */
    fun isAudioMessage() = media?.firstOrNull()?.mediaType == MediaType.Audio
    fun isSticker(): Boolean = stickerUrlPath?.isNotBlank() ?: false

    companion object {
        const val MAX_LENGTH = 20
        fun shortText(text: String): String {
            // Keeps at most MAX_LENGTH characters: a 25-character text returns its first 20, and a
            // 5-character text comes back unchanged.
            return text.substring(0, if (text.length <= MAX_LENGTH) text.length else MAX_LENGTH)
        }
    }

}

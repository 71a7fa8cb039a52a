package com.torribex.live.domain.models

abstract class Comment {
    abstract val media: List<MediaPreview>
    abstract val postUUID: String
    abstract val postUserUuid: String
    abstract val stickerUrlPath: String?
    abstract val text: String
    abstract val timestamp: Long
    abstract val userAvatar: String
    abstract val userLogin: String
    abstract val userUUID: String
    abstract val uuid: String
    abstract val likes: Int
    abstract val isApply: Boolean
    abstract val isHide: Boolean
    abstract val isLiked: Boolean
    abstract val isUnderMinePost: Boolean
    abstract val isMineComment: Boolean
    abstract val isCommentvisibleOnlyToAuthor: Boolean

    /**
     * A null or blank path counts as no sticker.
     */
    val isSticker: Boolean
        get() = !stickerUrlPath.isNullOrBlank()

    /**
     * True when at least one media item's type code equals MediaType.Audio's code. The match
     * compares type values, not enum identity.
     */
    val hasAudio: Boolean
        get() = media.any { it.mediaType == MediaType.Audio.type }
}

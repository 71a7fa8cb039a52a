/*
 * Models a comment that points to a parent comment through parentCommentUUID, filling the Comment
 * contract. The factory builds it from a ChildCommentDto and works out the two ownership flags by
 * comparing the caller's client uuid with the post author and comment author uuids.
 */
package com.torribex.live.domain.models

/**
 * Built directly, isCommentvisibleOnlyToAuthor defaults to false, while the factory copies the
 * hide flag into it.
 */
data class ChildComment(
    override val uuid: String,
    override val postUserUuid: String,
    override val userUUID: String,
    override val postUUID: String,
    val parentCommentUUID: String,
    override val isLiked: Boolean,
    override val likes: Int,
    override val media: List<MediaPreview>,
    override val text: String,
    override val timestamp: Long,
    override val userAvatar: String,
    override val userLogin: String,
    override val isUnderMinePost: Boolean,
    override val isMineComment: Boolean,
    override val isApply: Boolean,
    override val stickerUrlPath: String?,
    override val isHide: Boolean,
    override val isCommentvisibleOnlyToAuthor: Boolean = false

) : Comment() {

    companion object {
        /**
         * The uuid checks are exact string equality: with clientUuid "u1", postUserUuid "u1" and
         * userUUID "u2", isUnderMinePost is true and isMineComment is false; both are true when
         * the client wrote a reply on its own post.
         */
        fun fromChildComment(dto: ChildCommentDto, clientUuid: String): ChildComment {
            // A null media list becomes empty, a missing sticker leaves stickerUrlPath null, and
            // the author-only flag is the hide flag.
            return ChildComment(
                uuid = dto.uuid,
                postUserUuid = dto.postUserUuid,
                userUUID = dto.userUUID,
                postUUID = dto.postUUID,
                parentCommentUUID = dto.parentCommentUUID,
                isLiked = dto.isLiked,
                likes = dto.likes,
                media = dto.media ?: emptyList<MediaPreview>(),
                text = dto.text,
                timestamp = dto.timestamp,
                userAvatar = dto.userAvatar,
                userLogin = dto.userLogin,
                isUnderMinePost = clientUuid == dto.postUserUuid,
                isMineComment = clientUuid == dto.userUUID,
                isApply = dto.isApply,
                stickerUrlPath = dto.sticker?.urlPath,
                isHide = dto.isHide,
                isCommentvisibleOnlyToAuthor = dto.isHide
            )
        }
    }
}

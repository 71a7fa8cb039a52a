/*
 * Represents a top-level comment on a post together with its loaded replies, as a Comment subtype.
 * The companion builds one from a CommentDto for a particular viewer. It copies most fields
 * straight across and derives the ownership flags by comparing the viewer's uuid with the post
 * author's uuid and the comment author's uuid. Each nested reply goes through toChildComment.
 */
package com.torribex.live.domain.models

/**
 * countChildComments is copied from the DTO on its own, not computed from childComments.size, so
 * the two can disagree when only some replies are loaded.
 */
data class ParentComment(
        override val uuid: String,
        override val postUserUuid: String,
        override val userUUID: String,
        override val postUUID: String,
        val countChildComments: Int,
        val childComments: List<ChildComment>,
        override val isLiked: Boolean,
        override val likes: Int,
        override val media: List<MediaPreview>,
        val pinned: Boolean,
        override val text: String,
        override val timestamp: Long,
        override val userAvatar: String,
        override val userLogin: String,
        override val isUnderMinePost: Boolean,
        override val isMineComment: Boolean,
        override val isApply: Boolean,
        override val stickerUrlPath: String?,
        override val isHide: Boolean,
        override val isCommentvisibleOnlyToAuthor: Boolean = false,
) : Comment() {

    /**
     * The ownership checks are exact string equality. For example, a clientUuid "a" with
     * postUserUuid "a" and userUUID "b" gives isUnderMinePost true and isMineComment false. The
     * constructor defaults isCommentvisibleOnlyToAuthor to false, but this factory sets it
     * explicitly.
     */
    companion object {
        /**
         * Child comments are converted with the same clientUuid, so their ownership flags follow
         * this viewer. The visible-only-to-author flag is the DTO's hide flag.
         * A missing sticker yields a null stickerUrlPath.
         */
        fun fromCommentDto(
                dto: CommentDto,
                clientUuid: String,
        ) = ParentComment(
                uuid = dto.uuid,
                postUserUuid = dto.postUserUuid,
                userUUID = dto.userUUID,
                postUUID = dto.postUUID,
                countChildComments = dto.countChildComments,
                childComments = dto.childComments.map { it.toChildComment(clientUuid) },
                isLiked = dto.isLiked,
                likes = dto.likes,
                media = dto.media,
                pinned = dto.pinned,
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

/*
 * Holds one top-level comment as received and turns it into CommentData, which also needs the post
 * author's UUID from the caller. Nested replies are converted the same way and get that same
 * author UUID.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.domain.models.StickerDto

data class CommentDataDto(
    val uuid: String,
    val postUUID: String,
    val userUUID: String,
    val parentCommentUUID: String,
    val childComments: List<ChildCommentDataDto>?,
    val countChildComments: Int,
    val isLiked: Boolean,
    val likes: Int,
    val media: List<MediaPreviewData>?,
    val pinned: Boolean,
    val text: String,
    val timestamp: Long,
    val userAvatar: String,
    val userLogin: String,
    val isApply: Boolean,
    val sticker: StickerDto?,
    val isHide: Boolean
) {
    /**
     * Arguments are positional, so their order must match the CommentData constructor: post author
     * UUID first, then the parent, post, user and comment UUIDs. A null reply list becomes an
     * empty list, while media and sticker pass through and may stay null.
     */
    fun toCommentData(postUserUuid: String): CommentData =
        CommentData(
            postUserUuid,
            parentCommentUUID,
            postUUID,
            userUUID,
            uuid,
            countChildComments,
            childComments?.map { ChildCommentData.fromChildCommentDataDto(it, postUserUuid) }
                ?: emptyList(),
            isLiked,
            likes,
            media,
            pinned,
            text,
            timestamp,
            userAvatar,
            userLogin,
            isApply,
            sticker,
            isHide
        )
}

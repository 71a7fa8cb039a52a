/*
 * Models one top-level comment together with its loaded replies, and maps it into the domain
 * CommentDto through PagingDataMapper.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.CommentDto
import com.torribex.live.domain.models.StickerDto

data class CommentData(
    val postUserUuid: String,
    val parentCommentUUID: String,
    val postUUID: String,
    val userUUID: String,
    val uuid: String,
    val countChildComments: Int,
    val childComments: List<ChildCommentData>,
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
) : PagingDataMapper<CommentDto> {
    /**
     * Paging identifies each item by the comment uuid, so two items with the same uuid get the
     * same id.
     */
    override val id: String
        get() = uuid

    /**
     * Each reply is mapped with its own toValue. Null media becomes an empty list, so CommentDto
     * always gets a list. countChildComments is copied as given rather than taken from
     * childComments.size, so it can differ from the number of loaded replies.
     */
    override fun toValue() = CommentDto(
        uuid = uuid,
        userUUID = userUUID,
        postUUID = postUUID,
        postUserUuid = postUserUuid,
        parentCommentUUID = parentCommentUUID,
        countChildComments = countChildComments,
        childComments = childComments.map { it.toValue() },
        isLiked = isLiked,
        likes = likes,
        media = media?.map { it.toValue() } ?: emptyList(),
        pinned = pinned,
        text = text,
        timestamp = timestamp,
        userAvatar = userAvatar,
        userLogin = userLogin,
        isApply = isApply,
        sticker = sticker,
        isHide = isHide,
    )

}

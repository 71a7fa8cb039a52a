/*
 * Holds one reply to a comment as it arrives in a response and converts it into ChildCommentData.
 * The reply carries its own post, author and parent uuids, but not the uuid of the post's author.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.domain.models.StickerDto

data class ChildCommentDataDto(
    val uuid: String,
    val postUUID: String,
    val userUUID: String,
    val parentCommentUUID: String,
    val isLiked: Boolean,
    val likes: Int,
    val media: List<MediaPreviewData>?,
    val text: String,
    val timestamp: Long,
    val userAvatar: String,
    val userLogin: String,
    val isApply: Boolean,
    val sticker: StickerDto?,
    val isHide: Boolean
)  {
    /**
     * The post author's uuid is taken from the caller because this type has no such field. Every
     * other field is copied one-to-one, and nullable media and sticker stay null.
     */
    fun toChildCommentData(postUserUuid:String) = ChildCommentData(
        uuid = uuid,
        postUserUuid = postUserUuid,
        postUUID = postUUID,
        userUUID = userUUID,
        parentCommentUUID = parentCommentUUID,
        isLiked = isLiked,
        likes = likes,
        media = media,
        text = text,
        timestamp = timestamp,
        userAvatar = userAvatar,
        userLogin = userLogin,
        isApply = isApply,
        sticker = sticker,
        isHide = isHide,
    )
}

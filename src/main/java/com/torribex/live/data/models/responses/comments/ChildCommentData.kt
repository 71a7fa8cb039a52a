/*
 * Represents a reply comment as a paging item keyed by its uuid. The companion builds it from a
 * ChildCommentDataDto plus a post owner uuid supplied by the caller. toValue then turns it into
 * the domain ChildCommentDto, converting each media preview through its own toValue.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.ChildCommentDto
import com.torribex.live.domain.models.StickerDto

data class ChildCommentData(
    val uuid: String,
    val postUserUuid: String,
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
    val isHide: Boolean,
) : PagingDataMapper<ChildCommentDto>{
    override val id: String
        get() = uuid

    /**
     * A null media list becomes an empty list, so the domain object never holds null media; the
     * other fields pass through unchanged in constructor order.
     */
    override fun toValue() = ChildCommentDto(
        uuid,
        postUserUuid,
        postUUID,
        userUUID,
        parentCommentUUID,
        isLiked,
        likes,
        media?.map { it.toValue() } ?: listOf(),
        text,
        timestamp,
        userAvatar,
        userLogin,
        isApply,
        sticker,
        isHide
    )

    companion object {
        // postUserUuid comes from the caller, not the dto. It is named in its own position, so the
        // rest stay positional and must keep the field order. Media stays nullable until toValue.
        fun fromChildCommentDataDto(dto: ChildCommentDataDto, postUserUuid: String) =
            ChildCommentData(
                dto.uuid,
                postUserUuid = postUserUuid,
                dto.postUUID,
                dto.userUUID,
                dto.parentCommentUUID,
                dto.isLiked,
                dto.likes,
                dto.media,
                dto.text,
                dto.timestamp,
                dto.userAvatar,
                dto.userLogin,
                dto.isApply,
                dto.sticker,
                dto.isHide
            )
    }
}

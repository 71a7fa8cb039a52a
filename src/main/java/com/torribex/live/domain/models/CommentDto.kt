/*
 * Holds one top-level comment with its embedded reply DTOs, and exposes uuid as the identity
 * required by IBaseDiffModel.
 */
package com.torribex.live.domain.models

data class CommentDto(
    val uuid: String,
    val postUserUuid: String,
    val userUUID: String,
    val postUUID: String,
    val parentCommentUUID: String,
    val countChildComments: Int,
    val childComments: List<ChildCommentDto>,
    val isLiked: Boolean,
    val likes: Int,
    val media: List<MediaPreview>,
    val pinned: Boolean,
    val text: String,
    val timestamp: Long,
    val userAvatar: String,
    val userLogin: String,

    val isApply: Boolean,
    val sticker: StickerDto?,
    val isHide: Boolean,
) : IBaseDiffModel<String> {
    /**
     * The diff identity is uuid alone; no other field contributes to id.
     */
    override val id: String
        get() = uuid
}

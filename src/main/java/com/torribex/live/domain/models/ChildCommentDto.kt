/*
 * Carries one reply comment as received and turns it into a ChildComment whose ownership flags are
 * computed against the viewing client's uuid.
 */
package com.torribex.live.domain.models

data class ChildCommentDto(
    val uuid: String,
    val postUserUuid: String,
    val postUUID: String,
    val userUUID: String,
    val parentCommentUUID: String,
    val isLiked: Boolean,
    val likes: Int,
    val media: List<MediaPreview>?,
    val text: String,
    val timestamp: Long,
    val userAvatar: String,
    val userLogin: String,

    val isApply: Boolean,
    val sticker: StickerDto?,
    val isHide: Boolean,
) {
    /**
     * Both ownership flags are plain equality tests against clientUuid: with clientUuid "a",
     * postUserUuid "a" and userUUID "b", only isUnderMinePost is true. Null media becomes an empty
     * list, a null sticker leaves stickerUrlPath null, and isHide feeds both hiding flags.
     */
    fun toChildComment(clientUuid: String): ChildComment = ChildComment(
        uuid = uuid,
        postUserUuid = postUserUuid,
        userUUID = userUUID,
        postUUID = postUUID,
        parentCommentUUID = parentCommentUUID,
        isLiked = isLiked,
        likes = likes,
        media = media ?: listOf(),
        text = text,
        timestamp = timestamp,
        userAvatar = userAvatar,
        userLogin = userLogin,

        isUnderMinePost = clientUuid == postUserUuid,
        isMineComment = clientUuid == userUUID,

        isApply = isApply,
        stickerUrlPath = sticker?.urlPath,
        isHide = isHide,
        isCommentvisibleOnlyToAuthor = isHide,
    )
}

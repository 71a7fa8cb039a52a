/*
 * One comment-like entry in a paged list, mapped field for field onto the CommentLike domain
 * model.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.CommentLike

data class CommentLikeData(
    val avatar: String,
    val login: String,
    val postUUID: String,
    val userUUID: String,
    val uuid: String
) : PagingDataMapper<CommentLike> {
    override val id: String get() = uuid

    /**
     * Fields are passed by position, so their order must match the CommentLike constructor.
     */
    override fun toValue(): CommentLike =
        CommentLike(avatar, login, postUUID, userUUID, uuid)
}

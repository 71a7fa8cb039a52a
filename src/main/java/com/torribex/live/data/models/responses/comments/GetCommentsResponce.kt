/*
 * Gson-parsed comments page exposing its entries as paging items, each converted with the post
 * author UUID.
 */
package com.torribex.live.data.models.responses.comments

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.CommentDto

data class GetCommentsResponce(
    @SerializedName("postAuthorUUID")
    val postAuthorUuid: String,
    @SerializedName("comments")
    val commentsList: List<CommentDataDto>? = emptyList(),
) : IPagingData<CommentData, CommentDto> {
    /**
     * Recomputed on every read; a null comments list gives an empty list.
     */
    override val items: List<CommentData>
        get() = commentsList?.map { it.toCommentData(postAuthorUuid) } ?: emptyList()
}

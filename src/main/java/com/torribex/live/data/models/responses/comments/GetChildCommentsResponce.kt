/*
 * A page of child comments. The raw "comments" list is converted when items is read, and each
 * child is tagged with the post author UUID taken from "postAuthorUUID".
 */
package com.torribex.live.data.models.responses.comments

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.ChildCommentDto

data class GetChildCommentsResponce(
    @SerializedName("postAuthorUUID")
    val postAuthorUuid: String,
    @SerializedName("comments")
    val commentsList: List<ChildCommentDataDto>? = emptyList()
) : IPagingData<ChildCommentData, ChildCommentDto> {

    /**
     * A null comments list gives an empty page. The mapping runs again on every read and its
     * result is not cached.
     */
    override val items: List<ChildCommentData>
        get() = commentsList?.map { it.toChildCommentData(postAuthorUuid) } ?: emptyList()
}

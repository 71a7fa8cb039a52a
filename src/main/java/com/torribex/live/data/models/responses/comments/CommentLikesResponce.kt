/*
 * A page of comment likes whose items are read from the JSON "data" array and default to an empty
 * list.
 */
package com.torribex.live.data.models.responses.comments

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.CommentLike

data class CommentLikesResponce(
    @SerializedName("data") override val items: List<CommentLikeData> = emptyList()
) : IPagingData<CommentLikeData, CommentLike>

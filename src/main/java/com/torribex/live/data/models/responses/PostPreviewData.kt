/*
 * Describes a short post preview, and Gson reads each field by the name in its SerializedName. The
 * media list may be absent, which toPostPreview handles when it builds the domain PostPreview.
 */
package com.torribex.live.data.models.responses

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.comments.MediaPreviewData

data class PostPreviewData(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("userUUID")
    val userUUID: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("media")
    val media: List<MediaPreviewData>?,
    @SerializedName("isArchived")
    val isArchived: Boolean,
    @SerializedName("text")
    val text: String,
)

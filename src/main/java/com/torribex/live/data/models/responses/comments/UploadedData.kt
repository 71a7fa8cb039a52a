/*
 * Upload result in which the server's commentUUID key fills the shared itemUuid, alongside the
 * per-file upload entries.
 */
package com.torribex.live.data.models.responses.comments

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.BaseServerMediaUploadedResponse

data class UploadedData(
    @SerializedName("commentUUID")
    override val itemUuid: String,
    override val uploadIds: List<UploadedFilesInfo>,
) : BaseServerMediaUploadedResponse

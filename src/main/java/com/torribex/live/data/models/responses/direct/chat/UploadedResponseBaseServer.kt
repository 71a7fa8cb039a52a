/*
 * Server reply to a media upload, carrying the item UUID and uploaded file infos.
 */
package com.torribex.live.data.models.responses.direct.chat

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.BaseServerMediaUploadedResponse
import com.torribex.live.data.models.responses.comments.UploadedFilesInfo

/**
 * Gson reads the JSON key messageUUID into itemUuid, so the BaseServerMediaUploadedResponse
 * interface sees a generic item id.
 */
data class UploadedResponseBaseServer(
    @SerializedName("messageUUID")
    override val itemUuid: String,
    override val uploadIds: List<UploadedFilesInfo>
) : BaseServerMediaUploadedResponse

package com.torribex.live.data.models.responses.base

import com.torribex.live.data.models.responses.comments.UploadedFilesInfo

/**
 * The answer to a media upload: the item the files belong to and the uuid given to each file.
 */
interface BaseServerMediaUploadedResponse {
    val itemUuid: String
    val uploadIds: List<UploadedFilesInfo>
}

package com.torribex.live.data.models.responses.base

import com.torribex.live.data.models.responses.comments.UploadedFilesInfo
import com.torribex.live.domain.models.UploadedMediaData

/**
 * The answer to a media upload: the item the files belong to and the uuid given to each file.
 */
interface BaseServerMediaUploadedResponse {
    val itemUuid: String
    val uploadIds: List<UploadedFilesInfo>

    /** The domain form: the item's uuid and the uuid given to each file name. */
    fun toValue(): UploadedMediaData = UploadedMediaData(itemUuid, uploadIds.map { it.toValue() })
}

/*
 * Filename and UUID of one uploaded file, convertible to the domain UploadedMediaInfo.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.domain.models.UploadedMediaInfo

data class UploadedFilesInfo(
    val filename: String,
    val uuid: String
) {
    /**
     * Plain one-to-one copy of both fields.
     */
    fun toValue(): UploadedMediaInfo {
        return UploadedMediaInfo(
            filename = filename,
            uuid = uuid
        )
    }
}

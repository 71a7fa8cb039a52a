/*
 * One media item's metadata in the data layer, mapped field for field into the domain
 * MediaPreview.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.domain.models.MediaPreview

data class MediaPreviewData(
    val uuid: String,
    val urlPath: String,
    val preview: String?,
    val name: String,
    val width: Int,
    val height: Int,
    val mediaType: Int,
    val totalDuration: Long
) : DataMapper<MediaPreview> {
    /**
     * Copies all eight fields unchanged, including a null preview; nothing is validated or
     * converted.
     */
    override fun toValue(): MediaPreview {
        return MediaPreview(
            uuid = uuid,
            urlPath = urlPath,
            preview = preview,
            name = name,
            width = width,
            height = height,
            mediaType = mediaType,
            totalDuration = totalDuration
        )
    }

}

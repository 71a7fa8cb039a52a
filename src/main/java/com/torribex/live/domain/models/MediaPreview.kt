/*
 * Holds a media item's size, integer type code, name, URL path, optional preview, id and total
 * duration.
 */
package com.torribex.live.domain.models

data class MediaPreview(
    val height: Int,
    val mediaType: Int,
    val name: String,
    val urlPath: String,
    val preview: String?,
    val uuid: String,
    val width: Int,
    val totalDuration: Long
)

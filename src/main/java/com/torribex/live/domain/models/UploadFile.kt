/*
 * Describes one file to upload by path and media type, with crop bounds null by default.
 */
package com.torribex.live.domain.models

data class UploadFile(
    val uuid: String,
    val fileName: String,
    val contentPath: String,
    val mediaType: MediaType,
    val cropBounds: CropBounds? = null
)

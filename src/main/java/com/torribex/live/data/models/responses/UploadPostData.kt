/*
 * Pairs a post uuid with the file entries listed as its uploads.
 */
package com.torribex.live.data.models.responses

data class UploadPostData(
    val postUUID: String,
    val uploadIds: List<FileData>
)

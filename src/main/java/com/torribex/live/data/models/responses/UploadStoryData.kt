/*
 * Pairs a story uuid with the file entries listed as its uploads.
 */
package com.torribex.live.data.models.responses

data class UploadStoryData(
    val storyUUID: String,
    val uploadIds: List<FileData>
)

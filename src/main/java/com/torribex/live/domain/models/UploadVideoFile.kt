/*
 * One video file to upload, with its content path and VideoDescription settings.
 */
package com.torribex.live.domain.models

data class UploadVideoFile(
    val uuid: String,
    val fileName: String,
    val contentPath: String,
    val videoDescription: VideoDescription,
)

/*
 * Describes a post to upload as either a photo or a video post, each sharing the post uuid, the
 * file list and an optional audio track; only Video adds a nullable cover.
 */
package com.torribex.live.domain.models

sealed class UploadPost(
    val postUUID: String,
    val files: List<UploadFile>,
    val audioFile: UploadFile?
) {
    init {
        // Construction throws IllegalArgumentException when an audio file whose media type is not
        // Audio is given, while null passes.
        require(audioFile == null || audioFile.mediaType == MediaType.Audio)
    }

    class Photo(
        postUUID: String,
        files: List<UploadFile>,
        audioFile: UploadFile?
    ) : UploadPost(postUUID, files, audioFile)

    class Video(
        postUUID: String,
        files: List<UploadFile>,
        audioFile: UploadFile?,
        val cover: String?
    ) : UploadPost(postUUID, files, audioFile)
}

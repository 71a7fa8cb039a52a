/*
 * A story to upload, as a photo or video variant with optional cover, typed files and shared
 * storyUUID.
 */
package com.torribex.live.domain.models

sealed class UploadStory(val storyUUID: String) {
    class Photo(storyUUID: String, val cover: String?, val files: List<UploadFile>) : UploadStory(storyUUID)
    class Video(storyUUID: String, val cover: String?, val files: List<UploadVideoFile>) : UploadStory(storyUUID)
}

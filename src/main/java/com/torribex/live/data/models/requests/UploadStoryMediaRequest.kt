/*
 * Bundles an Int utc value with a list of StoryMediaRequestData items to upload.
 */
package com.torribex.live.data.models.requests

data class UploadStoryMediaRequest(
    val utc: Int,
    val media: List<StoryMediaRequestData>
)

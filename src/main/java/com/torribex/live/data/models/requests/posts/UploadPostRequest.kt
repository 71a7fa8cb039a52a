/*
 * Holds a new post's text, tags, media entries and text settings as a string.
 */
package com.torribex.live.data.models.requests.posts

import com.torribex.live.data.models.requests.PostMediaRequestData

data class UploadPostRequest(
    val text: String,
    val tags: List<String>,
    val media: List<PostMediaRequestData>,
    val textSettings: String,
)

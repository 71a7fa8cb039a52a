/*
 * Request body naming a story, its media, recipient user UUIDs and optional text.
 */
package com.torribex.live.data.models.requests.story

data class ShareStoryRequest (

    val storyUUID: String,
    val mediaUUID: String,
    val toUserUUID: List<String>,
    val text: String?

)

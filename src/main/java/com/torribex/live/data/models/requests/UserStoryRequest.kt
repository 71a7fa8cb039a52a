/*
 * Names a required storyUUID, while mediaUUID defaults to null when the caller omits it.
 */
package com.torribex.live.data.models.requests

data class UserStoryRequest(
    val storyUUID: String,
    val mediaUUID: String? = null
)

/*
 * Gson body with the story and media UUIDs, written under the keys storyUUID and mediaUUID.
 */
package com.torribex.live.data.models

import com.google.gson.annotations.SerializedName

data class DeleteStoryMediaRequest(
    @SerializedName("storyUUID")
    val storyUuid: String,
    @SerializedName("mediaUUID")
    val mediaUuid: String,
)

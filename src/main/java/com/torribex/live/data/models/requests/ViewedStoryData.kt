/*
 * Pairs a storyUUID with a mediaUUID; unlike UserStoryRequest, both are non-null and required.
 */
package com.torribex.live.data.models.requests

data class ViewedStoryData(
    val storyUUID: String,
    val mediaUUID: String
)

/*
 * Story complaint body; unlike comment, mediaUuid is required and non-null.
 */
package com.torribex.live.data.models.requests

data class ComplaintStoryRequest(
    val storyUuid: String,
    val reason: String,
    val comment: String?,
    val mediaUuid: String
)

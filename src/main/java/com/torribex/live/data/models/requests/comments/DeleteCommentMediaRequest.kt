/*
 * Pairs one comment UUID with a list of media UUIDs.
 */
package com.torribex.live.data.models.requests.comments

data class DeleteCommentMediaRequest(
    val commentUUID: String,
    val mediaUUIDs: List<String>
)

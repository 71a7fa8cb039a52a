/*
 * Pairs one message UUID with the media UUIDs to delete from it.
 */
package com.torribex.live.data.models.responses.direct.chat

data class DeleteMessageMediaRequest(
    val messageUUID: String,
    val mediaUUIDs: List<String>
)

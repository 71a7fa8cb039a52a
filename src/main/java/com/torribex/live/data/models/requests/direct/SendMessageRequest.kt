/*
 * Only dialogUUID is required; text, parent, message and sticker identifiers may each be null.
 */
package com.torribex.live.data.models.requests.direct

data class SendMessageRequest(
    val text: String?,
    val parentMessageUUID: String?,
    val messageUUID: String?,
    val dialogUUID: String,
    val stickerUUID: String?
)

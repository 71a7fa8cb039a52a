/*
 * Wraps the single URL path that a sticker reference carries.
 */
package com.torribex.live.data.models.responses.direct

data class MessageStickerData(
    val urlPath: String
)

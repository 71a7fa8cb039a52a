/*
 * Sticker list, possibly null; each sticker has an identifier and URL path.
 */
package com.torribex.live.data.models.responses.stickers

data class StickersResponse(
    val stickers: List<Sticker>?,
) {
    data class Sticker(
        val uuid: String,
        val urlPath: String
    )
}

/*
 * Describes a sticker by uuid and URL path for kotlinx.serialization.
 */
package com.torribex.live.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class StickerDto(
    val uuid: String,
    val urlPath: String
)

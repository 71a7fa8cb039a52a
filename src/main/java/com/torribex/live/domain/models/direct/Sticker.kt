/*
 * A sticker's UUID and URL path, usable with kotlinx.serialization and java.io.Serializable alike.
 */
package com.torribex.live.domain.models.direct

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Sticker(
    val uuid: String,
    val urlPath: String
): Serializable

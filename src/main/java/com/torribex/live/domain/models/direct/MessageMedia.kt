/*
 * One media attachment of a message or shared post, with its type, path, preview, name and
 * duration.
 */
package com.torribex.live.domain.models.direct

import com.torribex.live.domain.models.MediaType

data class MessageMedia(
    val uuid: String,
    val mediaType: MediaType,
    val urlPath: String,
    val preview: String,
    val name: String,
    val totalDuration: Long
)

/*
 * Describes one media attachment: type code, URL path, optional preview, name and total duration.
 */
package com.torribex.live.data.models.responses.direct.chat

data class MessageMediaData(
    val uuid: String,
    val mediaType: Int,
    val urlPath: String,
    val preview: String?,
    val name: String,
    val totalDuration: Long
)

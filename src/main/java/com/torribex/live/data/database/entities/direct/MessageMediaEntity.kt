/*
 * Plain value holder for one media attachment, tied to its message through messageUuid.
 */
package com.torribex.live.data.database.entities.direct

data class MessageMediaEntity(
    val uuid: String,
    val mediaType: Int,
    val urlPath: String,
    val preview: String,
    val name: String,
    val messageUuid: String,
    val totalDuration: Long
)

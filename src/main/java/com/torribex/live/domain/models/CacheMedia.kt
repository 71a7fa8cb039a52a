/*
 * Holds one cached media item's identifier, path, preview, size and duration.
 */
package com.torribex.live.domain.models

data class CacheMedia(
    val uuid: String,
    val urlPath: String,
    val preview: String,
    val size: Long,
    val totalDuration: Long
)

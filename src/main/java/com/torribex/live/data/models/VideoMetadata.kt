/*
 * Groups a video's duration, frame count and bitrate as plain values.
 */
package com.torribex.live.data.models

data class VideoMetadata(
    val duration: Long,
    val frameCount: Long,
    val bitrate: Long,
)

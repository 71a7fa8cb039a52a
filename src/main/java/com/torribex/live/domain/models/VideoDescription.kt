/*
 * A video's start and end times in milliseconds, position, scale, rotation, view size, foreground,
 * mute flag and stream statistics.
 */
package com.torribex.live.domain.models

data class VideoDescription(
    val startMs: Long,
    val endMs: Long,
    val x: Float,
    val y: Float,
    val scale: Float,
    val rotation: Float,
    val viewWidth: Int,
    val viewHeight: Int,
    val foreground: String,
    val isMute: Boolean,
    val duration: Long,
    val frameCount: Long,
    val bitrate: Long
)

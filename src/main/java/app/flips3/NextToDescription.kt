/*
 * A FlipsPublishEvent carrying a video path, optional cover, and start and end times.
 */
package app.flips3

data class NextToDescription(
val videoPath: String,
val cover: String?,
val startMs: Long,
val endMs: Long): FlipsPublishEvent

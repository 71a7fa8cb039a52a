package app.video

/**
 * One frame of a video's timeline: the file at path, at offset (VideoTrimmerView builds them).
 * Nothing shows what state holds apart from the frame itself, so it is the frame.
 */
data class VideoFrame(val path: String, val offset: Long) {
    val state: VideoFrame get() = this
}

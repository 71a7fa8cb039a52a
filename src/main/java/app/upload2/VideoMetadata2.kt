/*
 * Holds a video's width, height, duration and frame count, printed under the name Metadata.
 */
package app.upload2

data class VideoMetadata2(
    val width: Int,
    val height: Int,
    val duration: Int,
    val frameCount: Int
) {
    override fun toString(): String =
        "Metadata(width=$width, height=$height, duration=$duration, frameCount=$frameCount)"
}

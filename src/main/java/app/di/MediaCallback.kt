package app.di

import app.upload2.VideoMetadata2
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.torribex.live.domain.models.VideoDescription

/**
 * Turns FFmpeg's statistics into a progress percentage for a running compression. kind selects
 * the caller: 14 (MediaCacheTask: an (Int) -> Unit callback and the source's VideoMetadata2) or 15
 * (VideoCompressor: a (Float) -> Unit callback and the trimmed clip's VideoDescription).
 */
class MediaCallback(val first: Any?, val kind: Int, val second: Any?) : StatisticsCallback {

    @Suppress("UNCHECKED_CAST")
    override fun apply(statistics: Statistics) {
        // getTime() is the length of output written so far, in milliseconds.
        val time = statistics.time.toFloat()
        when (kind) {
            14 -> {
                val duration = (second as VideoMetadata2).duration
                if (duration > 0) {
                    (first as (Int) -> Unit)(minOf(time * 100f / duration, 100f).toInt())
                }
            }
            15 -> {
                val description = second as VideoDescription
                val duration = description.endMs - description.startMs
                if (duration > 0) {
                    (first as (Float) -> Unit)(minOf(time * 100f / duration, 100f))
                }
            }
        }
    }
}

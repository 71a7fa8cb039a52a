package app.di

import android.util.Log
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.Downloader
import app.upload2.VideoMetadata2
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.torribex.live.domain.models.VideoDescription

/**
 * Turns FFmpeg's statistics into a progress percentage for a running compression. kind selects
 * the caller: 14 (MediaCacheTask: an (Int) -> Unit callback and the source's VideoMetadata2) or 15
 * (VideoCompressor: a (Float) -> Unit callback and the trimmed clip's VideoDescription).
 * Kinds 1 and 2 follow MediaCacheTask's prefetch of a media item (first) into the cache: 1 the
 * leading bytes written by a CacheWriter, 2 an HLS download (second is the url).
 */
class MediaCallback(val first: Any?, val kind: Int, val second: Any?) : StatisticsCallback,
    CacheWriter.ProgressListener, Downloader.ProgressListener {

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        Log.d("MediaCallback", "$first: $bytesCached of $requestLength bytes cached")
    }

    override fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float) {
        Log.d("MediaCallback", "$second: $bytesDownloaded bytes, $percentDownloaded%")
    }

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

package app.data.dao

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import androidx.media3.datasource.cache.CacheWriter
import app.di.MediaCallback
import com.arthenica.mobileffmpeg.Config
import com.bumptech.glide.Glide
import com.torribex.live.domain.models.CacheMedia
import androidx.media3.datasource.DataSpec
import app.media.export.DownloadFileTask
import app.ffmpeg.FFmpegCallbackHolder
import com.arthenica.mobileffmpeg.FFmpeg
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.offline.HlsDownloader
import app.media.ThumbnailGenerator as VideoProvider
import androidx.media3.common.util.Assertions as Asserts
import app.upload2.MediaStorage as TempFileStore
import app.upload2.VideoMetadata2
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind selects the role of this instance; first, second and third hold that role's state.
class MediaCacheTask {

    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(cacheFactory: CacheDataSourceFactory?, context: Context) {
        kind = 1
        first = cacheFactory
        second = context
        third = CoroutineScope(Dispatchers.Default + Job())
    }

    constructor(fileStore: TempFileStore?, videoProvider: VideoProvider, context: Context) {
        kind = 5
        first = fileStore
        second = videoProvider
        third = context
    }

    // Kind 5 (video source factory): the file store, the thumbnail generator and the context.
    val source: TempFileStore
        get() = first as TempFileStore
    val target: VideoProvider
        get() = second as VideoProvider
    val context: Context
        get() = third as Context

    /** Cuts [contentPath] to the range from [startMs] to [endMs]; null when that fails. */
    suspend fun trimVideo(contentPath: String, startMs: Long, endMs: Long): File? =
        app.upload2.VideoTrimTask(this, contentPath, startMs, endMs).trim()

    /** Kind 1: copies the resource at [url] through the cache into a file of the cache directory. */
    @Suppress("UNCHECKED_CAST")
    suspend fun downloadFile(url: String): File =
        withContext(Dispatchers.IO, DownloadFileTask(url, this, null) as suspend CoroutineScope.() -> File)

    /**
     * Caches all media items in the given list.
     * Uses kotlinx.coroutines for async execution.
     */
    fun cacheAllMediaItems(mediaItems: List<CacheMedia>) {
        mediaItems.joinToString(separator = "\n")
        val media = mediaItems.toMutableList()
        for (mediaItem in media) {
            cacheMediaItemAsync(mediaItem)
        }
    }

    /**
     * Asynchronously downloads and caches a single media item.
     * Uses kotlinx.coroutines for async execution.
     */
    fun cacheMediaItemAsync(mediaItem: CacheMedia): Job {
        // Only kind 1 has a scope in third. The catch keeps a failing item from cancelling the
        // scope's Job, which would stop every other item launched on it.
        return (third as CoroutineScope).launch {
            val url = mediaItem.urlPath
            try {
                // Any URL containing ".webm" gets only its leading bytes cached; every other URL
                // takes the segmented path.
                if (url != null && url.contains(".webm")) {
                    downloadJxlMedia(this@MediaCacheTask, mediaItem)
                } else {
                    downloadMedia(this@MediaCacheTask, mediaItem)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Compresses a video file to 720p and returns the resulting file.
     * Uses the temporary file store for the output file.
     */
    suspend fun compressVideo(
        file: File,
        onProgress: (Int) -> Unit
    ): File? {
        // Keeps the input's file name, for example /a/clip.mp4 becomes compressed_clip.mp4.
        val fileName = "compressed_" + file.path.substringAfterLast("/")
        val outputFile = (first as TempFileStore).createCacheFile(fileName, "temp_upload_videos")
            ?: return null

        // Determine resolution based on orientation
        val videoSize = readVideoSize(file.path)
        // A square video (width equal to height) is treated as portrait, 720x1280. readVideoSize
        // has already swapped rotated dimensions.
        val (width, height) =
            if (videoSize.width > videoSize.height) {
                Pair(1280, 720) // landscape
            } else {
                Pair(720, 1280) // portrait
            }

        // Build FFmpeg command
        val cmd = listOf(
            "-y",           // overwrite output
            "-i", file.path,
            "-t", 120.toString(),    // limit to 120 seconds
            "-s", "${width}x${height}",
            outputFile.path
        ).toTypedArray()

        // Progress callback
        Config.b = MediaCallback(onProgress, 14, videoSize)

        // Resumes exactly once, with true only for return code 0.
        val succeeded = suspendCoroutine<Boolean> { continuation ->
            FFmpeg.executeAsync(cmd) { _, returnCode -> continuation.resume(returnCode == 0) }
        }

        // The global progress callback is cleared once the run ends, so it no longer refers to
        // this call's onProgress.
        Config.b = null
        Config.c = FFmpegCallbackHolder()

        return if (succeeded) {
            outputFile
        } else {
            // A failed run leaves no partial output behind.
            outputFile.deleteRecursively()
            null
        }
    }

    /**
     * Flattens nested media lists into at most maxConcurrent items and caches them.
     */
    fun <P, T> flattenMedia(
        maxConcurrent: Int,
        items: List<P>,
        extractor: (P) -> List<T>,
        mapper: (T) -> CacheMedia?
    ) {
        // A mapper result of null still uses a slot. With maxConcurrent 3 and five targets, only
        // the first three are kept, and any nulls among them are then filtered out.
        val list = arrayOfNulls<CacheMedia>(maxConcurrent)
        var index = 0

        try {
            for (item in items) {
                val targets = extractor(item)
                for (target in targets) {
                    list[index] = mapper(target)
                    index += 1
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Items beyond the array's capacity are dropped
        } finally {
            // Runs even when the capacity is exceeded, so whatever fit is still cached.
            cacheAllMediaItems(list.filterNotNull())
        }
    }

    companion object {

        /**
         * Caches the first seconds of a media item unless they are already cached,
         * then preloads its preview.
         */
        @JvmStatic
        fun downloadJxlMedia(task: MediaCacheTask, mediaItem: CacheMedia) {
            val url = mediaItem.urlPath
            mediaItem.uuid
            // Bytes per unit of totalDuration, times 3000, capped at size. For example size
            // 6,000,000 and totalDuration 60,000 give 300,000; a totalDuration under 3000 is
            // capped to the whole size.
            val predictedSize = minOf(mediaItem.size / mediaItem.totalDuration * 3000, mediaItem.size)

            val spanStore = (task.first as CacheDataSourceFactory).cache
            // The check runs under the cache's lock so the content index is not read while it
            // changes. With no cache, null counts as not cached and the download goes ahead.
            val isAlreadyCached: Boolean? = if (spanStore != null) {
                synchronized(spanStore) {
                    spanStore.getCachedBytes(url, 0L, predictedSize) >= predictedSize
                }
            } else {
                null
            }

            if (isAlreadyCached == true) {
                mediaItem.uuid
            } else {
                val headers = emptyMap<String, String>()

                val uri = Uri.parse(url)
                Asserts.checkNotNull(uri, "The uri must be set.")

                val dataSpec = DataSpec.Builder().setUri(uri).setUriPositionOffset(0L).setHttpMethod(1)
                    .setHttpRequestHeaders(headers).setPosition(0L).setLength(predictedSize).setFlags(4).build()
                val dataSource = (task.first as CacheDataSourceFactory).createDataSourceForDownloading()
                CacheWriter(dataSource, dataSpec, null, MediaCallback(mediaItem, 1, null)).cache()

                // get() blocks until the preview is loaded, so this must run off the main thread,
                // as it does inside the launched coroutine.
                Glide.with(task.second as Context).asBitmap().load(mediaItem.preview).submit().get()
            }
        }

        /**
         * Downloads a segmented media item (e.g., video, audio stream) using cache data sources.
         */
        @JvmStatic
        fun downloadMedia(task: MediaCacheTask, cacheMedia: CacheMedia) {
            val url = cacheMedia.urlPath
            // The HLS downloader fetches the playlist, merges adjacent segments and caches every
            // segment that is not fully cached yet.
            HlsDownloader(MediaItem.fromUri(url), task.first as CacheDataSourceFactory)
                .download(MediaCallback(cacheMedia, 2, url))

            // Preload the preview bitmap
            Glide.with(task.second as Context).asBitmap().load(cacheMedia.preview).submit().get()
        }

        /**
         * Reads physical video dimensions using MediaMetadataRetriever.
         * The retriever is closed on API 29 and newer and released on older versions.
         */
        @JvmStatic
        fun readVideoSize(path: String): VideoMetadata2 {
            val retriever = MediaMetadataRetriever()
            if (Build.VERSION.SDK_INT >= 29) {
                retriever.use {
                    it.setDataSource(path)

                    val width = it.extractMetadata(18)?.toInt() ?: 720
                    val height = it.extractMetadata(19)?.toInt() ?: 1280
                    val rotation = it.extractMetadata(24)?.toInt() ?: 0
                    val duration = it.extractMetadata(9)?.toInt() ?: 0
                    val frameCount = it.extractMetadata(32)?.toInt() ?: 0

                    // A rotation of 90 or 270 in either direction swaps the sides. A 1920x1080
                    // stream rotated 90 reports 1080x1920. Missing values default to 720x1280.
                    return if (listOf(90, 270).contains(abs(rotation))) {
                        VideoMetadata2(height, width, duration, frameCount)
                    } else {
                        VideoMetadata2(width, height, duration, frameCount)
                    }
                }
            }
            try {
                retriever.setDataSource(path)

                val width = retriever.extractMetadata(18)?.toInt() ?: 720
                val height = retriever.extractMetadata(19)?.toInt() ?: 1280
                val rotation = retriever.extractMetadata(24)?.toInt() ?: 0
                val duration = retriever.extractMetadata(9)?.toInt() ?: 0
                val frameCount = retriever.extractMetadata(32)?.toInt() ?: 0

                return if (listOf(90, 270).contains(abs(rotation))) {
                    VideoMetadata2(height, width, duration, frameCount)
                } else {
                    VideoMetadata2(width, height, duration, frameCount)
                }
            } finally {
                retriever.release()
            }
        }
    }
}

package app.data.dao

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.media3.common.PriorityTaskManager.PriorityTooLowException
import cache.CacheDataSourceFactory
import cache.CacheKeyProvider
import cache.CacheSpanStore
import cache.CacheUtil
import cache.CacheWriter
import app.di.MediaCallback
import check.Guards
import com.arthenica.mobileffmpeg.Config
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.InputStreamRewinder
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.domain.models.CacheMedia
import datasource.DataSpec
import decode.BitmapReader
import decode.RecyclableStream
import app.media.export.ExportSequenceHandler
import app.media.export.SegmentResult
import app.media.export.SegmentWorker
import app.media.export.TimedDataSpec
import engine.EngineTask
import engine.TaskOwner
import app.ffmpeg.FFmpegCallbackHolder
import com.arthenica.mobileffmpeg.FFmpeg
import header.HeaderParsers
import manifest.SegmentManifest
import media.UriUtil
import pool.BytePool
import priority.DeliveryPriority
import app.media.ThumbnailGenerator as VideoProvider
import request.ResultCallback
import text.ValueHolder
import transport.BackendContext
import util.Asserts
import app.upload2.MediaStorage as TempFileStore
import app.upload2.VideoMetadata2
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// kind selects the role of this instance; first, second and third hold that role's state.
class MediaCacheTask : BitmapReader {

    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor() {
        kind = 6
    }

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

    constructor(className: String?) {
        kind = 4
        // The same holder is stored as second and third. toString starts at second.next, so this
        // head is never printed.
        val holder = ValueHolder(17, false)
        second = holder
        third = holder
        first = className
    }

    constructor(stream: com.google.protobuf.a_2, parsers: ArrayList<ImageHeaderParser>, pool: BytePool) {
        kind = 3
        // Both checks run before anything is stored, so a null argument fails before the rewinder
        // is built.
        Guards.checkNotNull(pool, "Argument must not be null")
        second = pool
        Guards.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = InputStreamRewinder(stream, pool)
    }

    constructor(engineTask: EngineTask?, resultCallback: ResultCallback?, taskOwner: TaskOwner?) {
        kind = 2
        third = engineTask
        second = resultCallback
        first = taskOwner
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

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        // The stream is reset to its mark before each read, because parsing the type or
        // orientation consumes header bytes.
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    override fun stopGrowingBuffers() {
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        synchronized(stream) {
            // Pinning markLimit to the current buffer size stops the buffer from growing. The lock
            // keeps this from interleaving with another use of the stream.
            stream.markLimit = stream.buffer.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        stream.reset()
        return HeaderParsers.getOrientation(third as ArrayList<ImageHeaderParser>, stream, second as BytePool)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val stream = (first as InputStreamRewinder).b as RecyclableStream
        stream.reset()
        return HeaderParsers.getType(third as ArrayList<ImageHeaderParser>, stream, second as BytePool)
    }

    fun build(): BackendContext {
        // All missing names are gathered before throwing. With both absent, the message is
        // "Missing required properties: backendName priority". second may be null.
        var missing = if (first as String? == null) " backendName" else ""
        if (third as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return BackendContext(first as String, second as ByteArray?, third as DeliveryPriority)
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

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

    override fun toString(): String {
        return when (kind) {
            4 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var holder = (second as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the array in a one-element array and trimming the outer
                        // brackets prints nested contents: intArrayOf(1, 2) gives "[[1, 2]]",
                        // which becomes "[1, 2]".
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            else -> super.toString()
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
                    val content = spanStore.contentIndex.get(url)
                    content != null && content.getCachedBytesLength(0L, predictedSize) >= predictedSize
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

                val dataSpec = DataSpec(
                    uri, 0L, 1, null, headers, 0L, predictedSize, null, 4
                )
                val dataSource = (task.first as CacheDataSourceFactory).createDataSourceForDownloading()
                CacheWriter(dataSource, dataSpec, null, MediaCallback(mediaItem, 1, null)).cache()

                // get() blocks until the preview is loaded, so this must run off the main thread,
                // as it does inside the launched coroutine.
                Glide.with(task.second as Context).q().T(mediaItem.preview).V().get()
            }
        }

        /**
         * Downloads a segmented media item (e.g., video, audio stream) using cache data sources.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun downloadMedia(task: MediaCacheTask, cacheMedia: CacheMedia) {
            val url = cacheMedia.urlPath
            val createDataSpec = ExportSequenceHandler(
                UriUtil.fromUri(url),
                task.first as CacheDataSourceFactory
            )

            // Configure media cache callback.
            val mediaCallback = MediaCallback(cacheMedia, 2, url)

            // CacheDataSourceFactory used to create data sources for segments/chunks
            val cacheDataSourceFactory = createDataSpec.callback as CacheDataSourceFactory

            // List of segments currently being fetched
            val pendingTasks = createDataSpec.pendingTasks as ArrayList<SegmentWorker>

            // Queues used for segments to download and workers to reuse
            val dataQueue = ArrayDeque<TimedDataSpec>()
            val workerQueue = ArrayDeque<SegmentWorker>()

            try {
                // Create a CacheDataSource to read metadata (like playlist)
                val manifestSource = cacheDataSourceFactory.createDataSource(
                    cacheDataSourceFactory.repository?.createStore(), 1, -4000
                )

                // Fetch the manifest (e.g., M3U8 for HLS)
                val manifest = createDataSpec.fetchManifest(manifestSource, createDataSpec.firstItem)
                val streamKeys = createDataSpec.editInfo as ArrayList<*>

                // Build list of timed data segments from manifest
                val timedDataSpecs = createDataSpec.buildPlaylist(
                    manifestSource,
                    if (!streamKeys.isEmpty()) manifest.wrap(streamKeys) as SegmentManifest else manifest
                ) as ArrayList<TimedDataSpec>
                for (next in timedDataSpecs) {
                    next.dataSpec.uri.toString()
                }
                // Sorting orders the segments before adjacent ones are merged.
                Collections.sort(timedDataSpecs)

                // Merge adjacent segments if they are small or redundant
                val cacheKeyFactory = createDataSpec.loaderState as CacheKeyProvider
                ExportSequenceHandler.mergeAdjacent(timedDataSpecs, cacheKeyFactory, createDataSpec.timeoutUs)
                timedDataSpecs.size

                // Drop segments that are already fully cached
                var index = timedDataSpecs.size - 1
                var bytesCached = 0L
                var contentLength = 0L
                var segmentsCached = 0
                // Walks from the end so removeAt never shifts an entry that is still to be
                // visited.
                while (index >= 0) {
                    val dataSpec = timedDataSpecs[index].dataSpec
                    val cacheKey = dataSpec.key ?: dataSpec.uri.toString()
                    var length = dataSpec.length
                    val spanStore = createDataSpec.source as CacheSpanStore

                    // A length of -1 means unknown. If the cache metadata knows the full length,
                    // the rest from position is used: length 1,000,000 at position 400,000 gives
                    // 600,000.
                    if (length == -1L) {
                        val knownLength = CacheUtil.contentLength(spanStore.getContentMetadata(cacheKey))
                        if (knownLength != -1L) {
                            length = knownLength - dataSpec.position
                        }
                    }

                    val cachedBytes = spanStore.getCachedBytes(dataSpec.position, length, cacheKey)
                    bytesCached += cachedBytes
                    // Only a segment whose known length is fully cached is dropped; partly cached
                    // ones stay queued, though their cached bytes still count. Once any length is
                    // unknown, contentLength stays -1.
                    if (length != -1L) {
                        if (length == cachedBytes) {
                            segmentsCached++
                            timedDataSpecs.removeAt(index)
                        }
                        if (contentLength != -1L) {
                            contentLength += length
                        }
                    } else {
                        contentLength = -1L
                    }
                    index--
                }

                for (next in timedDataSpecs) {
                    next.dataSpec.uri.toString()
                }

                // Create segment result tracker to monitor progress
                val segmentResult = SegmentResult().apply {
                    this.callback = mediaCallback
                    this.duration = bytesCached
                    this.skipped = segmentsCached
                }

                dataQueue.addAll(timedDataSpecs)

                while (dataQueue.isNotEmpty()) {
                    val segmentSource = if (workerQueue.isNotEmpty()) {
                        val recycled = workerQueue.removeFirst()
                        Pair(recycled.cache, recycled.buffer)
                    } else {
                        val createDataSource = cacheDataSourceFactory.createDataSource(
                            cacheDataSourceFactory.repository?.createStore(), 1, -4000
                        )
                        // New workers get their own data source and a 131072-byte (128 KiB) copy
                        // buffer; recycled workers bring theirs along.
                        Pair(createDataSource, ByteArray(131072))
                    }

                    val segment = dataQueue.removeFirst()
                    val segmentWorker = SegmentWorker(segment, segmentSource.first, segmentResult, segmentSource.second)

                    synchronized(pendingTasks) { pendingTasks.add(segmentWorker) }
                    segmentWorker.run()

                    for (pendingIndex in pendingTasks.size - 1 downTo 0) {
                        val pending = pendingTasks[pendingIndex]
                        // Collect finished workers for reuse; wait on all once nothing is left to queue
                        if (dataQueue.isEmpty() || pending.finished.isOpen()) {
                            try {
                                pending.get()
                                createDataSpec.removePendingAt(pendingIndex)
                                workerQueue.addLast(pending)
                            } catch (e2: ExecutionException) {
                                // A segment preempted by a higher priority task is queued again
                                val cause = e2.cause!!
                                if (cause !is PriorityTooLowException) {
                                    if (cause is IOException) {
                                        throw cause
                                    }
                                    throw cause
                                }

                                // Putting the segment back at the front retries it before later
                                // ones, and its worker's data source and buffer are reused.
                                dataQueue.addFirst(pending.timedSpec)
                                createDataSpec.removePendingAt(pendingIndex)
                                workerQueue.addLast(pending)
                            }
                        }
                    }

                    // Waits for the worker's started signal before the next segment is taken.
                    segmentWorker.started.block()
                }
            } finally {
                // Clean up any still-pending tasks
                for (pendingIndex in pendingTasks.indices) {
                    pendingTasks[pendingIndex].cancel(true)
                }
                for (pendingIndex in pendingTasks.size - 1 downTo 0) {
                    pendingTasks[pendingIndex].finished.block()
                    createDataSpec.removePendingAt(pendingIndex)
                }
            }

            // Preload the preview bitmap
            Glide.with(task.second as Context).q().T(cacheMedia.preview).V().get()
        }

        /**
         * Reads physical video dimensions using MediaMetadataRetriever.
         * The retriever is closed only on API 29 and newer, where it can be closed.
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
        }
    }
}

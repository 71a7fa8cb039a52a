/*
 * Turns the media of a post into upload data: videos are copied from content URIs when needed and
 * compressed, an optional JPEG preview is taken from the first video, and every file becomes a
 * multipart part. One shared progress value carries the whole pipeline, with compression filling
 * 0–60% and the upload parts 60–100%. Callers publish through reportProgress, which caps values at
 * 99, so only the code that finishes an upload sets 100. The result of each stage is a
 * LinkedHashMap, which keeps file order from one stage to the next.
 */
package app.upload2

import android.graphics.Bitmap
import app.data.dao.MediaCacheTask
import app.domain.UploadFilesProvider
import imaging.ImageCompressor
import com.torribex.live.data.models.requests.ProgressRequestBody
import com.torribex.live.data.services.PostsService
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.UploadFile
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadPost
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.nio.file.Paths
import kotlin.io.path.extension
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Prepares post media for upload: compresses videos, creates preview thumbnails and builds
 * the multipart upload parts. Progress is published via [progressState], finished uploads
 * via [uploadEvents].
 */
class PostUploader(
    internal val postsService: PostsService,
    internal val fileStore: MediaStorage,
    imageCompressor: ImageCompressor,
    internal val compressor: MediaCacheTask,
) : UploadFilesProvider {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    override val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val lock = Mutex()
    internal val progressFlow = MutableStateFlow<ContentProgressInfo?>(null)
    /**
     * With no replay and no buffer, an event emitted while nobody collects is dropped.
     */
    override val uploadEvents = MutableSharedFlow<UploadInfo?>()
    /**
     * Read-only view of progressFlow for observers; writers use progressFlow or reportProgress.
     */
    val progressState: StateFlow<ContentProgressInfo?> = progressFlow

    override suspend fun uploadPost(post: UploadPost, background: Boolean) = runPostUpload(this, post, background)

    internal fun addPreviewThumbnail(
        thumbnail: String?,
        videoFiles: Map<UploadFile, File>,
    ): LinkedHashMap<UploadFile, File> {
        val updatedMap = LinkedHashMap<UploadFile, File>()
        updatedMap.putAll(videoFiles)
        // Requires a non-empty map, since firstNotNullOf throws when no entry exists; the preview
        // is always taken from the first video in insertion order.
        val firstFile = videoFiles.firstNotNullOf { it.key to it.value }
        val previewKey = firstFile.first.uuid + "_preview"
        val videoFile = firstFile.second
        // A given thumbnail path is used as is; otherwise a frame of the video is rendered into a
        // new cache file.
        val previewFile = if (thumbnail != null) {
            File(thumbnail)
        } else {
            val file = fileStore.createCacheFile(
                "thumbnail_${videoFile.name.substringBeforeLast(".")}.jpeg",
                "temp_upload_videos",
            )
            file?.let {
                // submit().get() blocks the calling thread until Glide decodes the bitmap, so this
                // must not run on the main thread.
                val bitmap = com.bumptech.glide.Glide
                    .with(fileStore.context)
                    .asBitmap()
                    .load(videoFile)
                    .submit()
                    .get()!!
                val stream = FileOutputStream(it)
                // Quality 70 of 100 keeps the preview small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                stream.flush()
                stream.close()
                it
            }
        }
        // If createCacheFile returned null, previewFile is null and the !! throws. The preview key
        // serves as both uuid and file name, and the entry goes in after the videos.
        updatedMap[UploadFile(
            previewKey,
            previewKey,
            previewFile!!.path,
            mediaType = MediaType.Image,
        )] = previewFile
        return updatedMap
    }

    internal fun mapImageFiles(
        progressKey: String,
        content: UploadPost.Photo,
    ): LinkedHashMap<UploadFile, File> {
        val imageFiles = LinkedHashMap<UploadFile, File>()
        // Progress jumps straight to 60% once, however many images there are, because this path
        // has no compression phase.
        content.files
            .filter { it.mediaType == MediaType.Image }
            .also { reportProgress(progressKey, 60f) }
            .forEach {
                imageFiles[it] = File(it.contentPath)
            }
        return imageFiles
    }

    internal suspend fun compressVideos(
        progressKey: String,
        files: List<UploadFile>,
    ): Map<UploadFile, File> {
        // Video compression takes up to 60% of the overall progress, split evenly per video.
        val videoWeight = 60f / files.count { it.mediaType == MediaType.Video }
        return compressFiles(
            files.filter { it.mediaType == MediaType.Video },
            ProgressCallback(this, progressKey, videoWeight),
        )
    }

    internal fun buildUploadParts(
        progressKey: String,
        postUUID: String,
        imageFiles: LinkedHashMap<UploadFile, File>,
    ): ArrayList<MultipartBody.Part> {
        // The upload covers the remaining 40% of the progress, split evenly per file.
        val imageNumber = imageFiles.size
        // One float shared by every file's listener, so the per-file shares add into a single
        // running total that starts where compression stopped.
        val reportedProgress = Ref.FloatRef()
        reportedProgress.element = 60f
        // Each file gets an equal part of the last 40%, for example 10% each with 4 files.
        val previousProgress = (40f / imageNumber)

        return ArrayList<MultipartBody.Part>().apply {
            // The post identifier goes first as a plain form field, ahead of all file parts.
            add(
                MultipartBody.Part.createFormData("postUUID", postUUID),
            )
            imageFiles.forEach {
                val imageData = it.key
                val imageFile = it.value

                val partName = imageData.uuid
                var fileName = imageData.fileName
                val listener = ProgressAccumulator(reportedProgress, previousProgress, this@PostUploader, progressKey, 0)

                val requestFile = imageFile.asRequestBody(
                    URLConnection.guessContentTypeFromName(imageFile.name)?.toMediaTypeOrNull()
                )

                // Adds the real file's extension when the declared name lacks one, so "clip" with
                // a file "a1.mp4" becomes "clip.mp4".
                if (Paths.get(fileName).extension.isEmpty() && imageFile.extension.isNotEmpty()) fileName += ".${imageFile.extension}"

                add(
                    MultipartBody.Part.createFormData(
                        partName,
                        fileName,
                        ProgressRequestBody(requestFile, listener),
                    ),
                )
            }
        }
    }

    private suspend fun compressFiles(
        videoFiles: List<UploadFile>,
        progressCallback: ProgressCallback,
    ): Map<UploadFile, File> {
        val compressedFiles = mutableMapOf<UploadFile, File>()
        videoFiles.forEach { inputFile ->
            val trimmedVideoFile = if (fileStore.isContentUri(inputFile.contentPath)) {
                val uri = inputFile.contentPath
                val cacheDir = "temp_upload_videos"

                // A failed copy skips this video without any error; the same happens below when
                // compression returns null.
                fileStore.copyUriToCache(uri, cacheDir) ?: return@forEach
            } else {
                File(inputFile.contentPath)
            }

            val compressedFile = compressor.compressVideo(
                trimmedVideoFile,
                { progressCallback(it.toFloat()) },
            ) ?: return@forEach
            // Keyed by the input UploadFile rather than the compressed file, so later stages keep
            // the original metadata. The map keeps insertion order.
            compressedFiles[inputFile] = compressedFile
        }
        return compressedFiles
    }

    fun reportProgress(contentKey: String, progress: Float) {
        // Truncates and caps the value, so 99.7 reports 99 and 120 also reports 99.
        val progressPercent = minOf(progress.toInt(), 99)
        progressFlow.value = ContentProgressInfo.Progress(contentKey, progressPercent)
    }
}

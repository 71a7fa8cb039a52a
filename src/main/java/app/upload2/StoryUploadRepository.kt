/*
 * Turns a story's files into a multipart upload and tracks its progress as a percentage keyed by
 * the cover path. updateIfManager hands each story to an UploadStoryGuard run in the injected
 * coroutine scope. Video flows call compressVideos first, which reports progress up to 60%, then
 * buildMultipartParts, whose request bodies report the remaining 40% as they are written.
 * publishProgress caps values at 99, so only the caller marks completion with 100. uploadEvents
 * carries completion events to subscribers.
 */
package app.upload2

import imaging.ImageCompressor
import app.media.ThumbnailGenerator
import app.upload.UploadStoriesFilesProvider
import app.video.VideoCompressor
import com.torribex.live.data.models.requests.ProgressRequestBody
import com.torribex.live.data.services.StoriesService
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.UploadFile
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadVideoFile
import com.torribex.live.domain.models.UploadStory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection
import java.nio.file.Paths
import kotlin.io.path.extension
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType

/**
 * Prepares story files for upload and publishes the upload progress.
 */
class StoryUploadRepository(
    val storiesService: StoriesService,
    datePickerSelectionWrapper: MediaStorage,
    val thumbnailer: ThumbnailGenerator,
    imageCompressor: ImageCompressor,
    val compressor: VideoCompressor,
    val storage: CoroutineScope
) : UploadStoriesFilesProvider {
    val scope = Mutex()
    /**
     * Null means no upload status is shown; StoryVideoUploadTask sets it back to null after every
     * run.
     */
    val progressState = MutableStateFlow<ContentProgressInfo?>(null)
    val progressFlow: StateFlow<ContentProgressInfo?> = progressState
    override val uploadEvents = MutableSharedFlow<UploadInfo>()

    override fun updateIfManager(story: UploadStory) {
        // Returns at once; the story's work runs in a coroutine of the injected scope, not in the
        // caller's.
        storage.launch { UploadStoryGuard(this@StoryUploadRepository, story).run() }
    }

    /**
     * Maps each upload file to a File at its content path without compressing it; the
     * LinkedHashMap keeps the input order and puts the preview, if any, last under the key
     * "preview".
     */
    fun collectUploadFiles(preview: File?, files: List<UploadFile>): LinkedHashMap<UploadFile, File> {
        val result = LinkedHashMap<UploadFile, File>()
        files.forEach { file ->
            val path = file.contentPath
            result[file] = File(path)
        }
        preview?.let { fallbackPreview ->
            result[UploadFile("preview", "preview", fallbackPreview.path, MediaType.Image)] = File(fallbackPreview.path)
        }
        return result
    }

    suspend fun compressVideos(
        cover: String,
        preview: File?,
        files: List<UploadVideoFile>
    ): Map<UploadFile, File> {
        val result = mutableMapOf<UploadFile, File>()
        // Compression accounts for the first 60% of the progress
        var percentPerFile = 60f / files.size
        // Each file gets its index and an equal share of the 60 points, so with three files each
        // owns 20 and the file at index 1 covers 20 to 40.
        files.forEachIndexed { index, file ->
            val path = file.contentPath
            val vd = file.videoDescription
            val listener = ProgressListener(index, percentPerFile, this, cover)
            val compressed = compressor.compressVideo(File(path), vd, listener, true)
            // A file whose compression returns null is left out of the map and so is never
            // uploaded.
            compressed?.let { c ->
                result[UploadFile(file.uuid, file.fileName, c.path, MediaType.Video)] = File(c.path)
            }
        }
        // The preview is added uncompressed after the videos, under the fixed key "preview".
        preview?.let {
            result[UploadFile("preview", "preview", preview.path, MediaType.Image)] = File(preview.path)
        }
        return result
    }

    fun buildMultipartParts(cover: String,
        storyUUID: String,
        files: Map<UploadFile, File>
    ): ArrayList<MultipartBody.Part> {
        // Upload accounts for the remaining 40%; the counter is shared by the per-file listeners
        val p = Ref.FloatRef()
        p.element = 60f
        // With four files each body owns 10 points on top of the starting 60; an empty map adds no
        // file parts, only the storyUUID field.
        val percentPerFile = 40f / files.size.toFloat()
        val parts = arrayListOf<MultipartBody.Part>()
        // The storyUUID form field always comes first, ahead of the file parts.
        parts.add(MultipartBody.Part.createFormData("storyUUID", storyUUID))
        files.forEach { (uploadFile, file) ->
            val uuid = uploadFile.uuid
            var fileName = uploadFile.fileName
            val currentProgress = ProgressAccumulator(p, percentPerFile, this, cover, 1)
            // A stored file name whose extension the JDK cannot map sends no content type.
            val mediaType = URLConnection.guessContentTypeFromName(file.name)?.toMediaType()
            val itemBase = file.asRequestBody(mediaType)
            // The part name borrows the stored file's extension when the upload name has none, so
            // fileName clip with file a.mp4 becomes clip.mp4; a name that already has an extension
            // is sent unchanged.
            val path = Paths.get(fileName)
            if (path.extension.isEmpty() && file.extension.isNotEmpty()) {
                fileName += "." + file.extension
            }
            val body = ProgressRequestBody(
                delegate = itemBase,
                callback = currentProgress
            )
            // Each file part is named by its uuid, and its body is the plain file body wrapped
            // with the accumulator as callback.
            parts.add(MultipartBody.Part.createFormData(uuid, fileName, body))
        }
        return parts
    }

    fun publishProgress(cover: String, percent: Float) {
        // Truncates and then caps, so 99.7 and 150 both become 99; only an explicit 100 set
        // elsewhere signals completion.
        val min = Integer.min(percent.toInt(), 99)
        progressState.value = ContentProgressInfo.Progress(cover, min)
    }
}

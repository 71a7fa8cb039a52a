/*
 * Builds multipart parts from a list of media files, uploads them through the dependencies and
 * emits the result to the collector. A leading form-data part and the upload call both depend on
 * whether fileName is null. Only the first file's mediaType picks how the file map is built: FILE
 * entries may be replaced through the media util, VIDEO_MIRROR paths are used as they are, and any
 * other type throws. Each file becomes a part whose body is wrapped in ProgressRequestBody with a
 * progress listener that does nothing.
 */
package media.types

import app.media.Depends
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.torribex.live.data.models.requests.ProgressRequestBody
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.UploadMediaFile
import java.io.File
import java.net.URLConnection
import java.nio.file.Paths
import kotlin.io.path.extension

class MediaUploadCoroutine(
    private val fileName: String?,
    private val dependencies: Depends,
    private val fieldName: String,
    private val fileNamePart: String,
    private val mimeTypeName: String,
    private val mediaFiles: List<UploadMediaFile>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val parts = mutableListOf<Any>()
        val listener = NoOpLongCallback
        if (fileName != null) {
            parts.add(MultipartBody.Part.createFormData(fieldName, fileName))
        } else {
            parts.add(MultipartBody.Part.createFormData(fileNamePart, mimeTypeName))
        }

        // first() throws NoSuchElementException on an empty list, and the remaining files are
        // assumed to share this type.
        val mediaType = mediaFiles.first().mediaType

        val fileMap =
            when (mediaType) {
                MediaType.FILE -> {
                    // Keyed by the original path, so a duplicate path keeps only the last file.
                    mutableMapOf<String, File>().apply {
                        mediaFiles.forEach { file ->
                            val pathUri: String = file.path
                            val mediaUtil = dependencies.asMediaUtil
                            // A null from rotateAndSavePhoto aborts the whole upload with
                            // IllegalArgumentException.
                            val resultFile = if (mediaUtil.canProcess(pathUri)) {
                                mediaUtil.rotateAndSavePhoto(pathUri)
                                    ?: throw IllegalArgumentException("Something wrong with file path: $pathUri")
                            } else {
                                File(pathUri)
                            }
                            this[pathUri] = resultFile
                        }
                    }
                }
                MediaType.VIDEO_MIRROR -> {
                    mutableMapOf<String, File>().apply {
                        mediaFiles.forEach { file ->
                            val pathUri: String = file.path
                            this[pathUri] = File(pathUri)
                        }
                    }
                }

                else -> throw UnsupportedOperationException("File is not supported")
            }

        fileMap.forEach { (path, file) ->
            val media = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

            // The content type comes from the processed file's name, falling back to
            // application/octet-stream when it cannot be guessed.
            val mediaTypeRequest = file.asRequestBody(media.toMediaType())

            // Appends the file's extension when the part name has none
            val changedFileName =
                if (Paths.get(path).extension.isEmpty() && file.extension.isNotEmpty()) {
                    "$path.${file.extension}"
                } else {
                    path
                }

            // The part name is the original path, and the filename may carry the extra extension:
            // path "/a/img" with file "x.jpg" gives "/a/img.jpg".
            parts.add(MultipartBody.Part.createFormData(path, changedFileName, ProgressRequestBody(mediaTypeRequest, listener)))
        }
        val resultCollect = if (fileName != null) {
            dependencies.uploadFilesNotFcm(parts)
        } else {
            dependencies.uploadFilesFcm(parts)
        }

        collector.emit(resultCollect)
    }
}

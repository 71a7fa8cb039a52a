package app.upload2

import com.torribex.live.domain.models.UploadMediaFile
import com.torribex.live.domain.models.UploadedMediaData
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds what a repository needs to send media files: the storage the files come from and the
 * repository's two multipart calls (upload and add).
 */
class MediaFilesUploader(
    val storage: MediaStorage,
    val upload: suspend (List<MultipartBody.Part>) -> UploadedMediaData?,
    val add: suspend (List<MultipartBody.Part>) -> UploadedMediaData?,
) {
    /**
     * Sends [files]: added to the item [itemUuid] (form field [itemField]) once it exists, else as a
     * new item of [parentUuid] (form field [parentField]); emits what the server made of them.
     */
    suspend fun upload(
        collector: FlowCollector<UploadedMediaData>, itemUuid: String?, itemField: String,
        parentField: String, parentUuid: String, files: List<UploadMediaFile>,
    ) {
        val parts = buildList {
            add(
                if (itemUuid != null) MultipartBody.Part.createFormData(itemField, itemUuid)
                else MultipartBody.Part.createFormData(parentField, parentUuid)
            )
            for (media in files) {
                val file = File(media.path)
                val type = URLConnection.guessContentTypeFromName(file.name)?.toMediaTypeOrNull()
                add(MultipartBody.Part.createFormData("files", file.name, file.asRequestBody(type)))
            }
        }
        val result = if (itemUuid != null) this.add.invoke(parts) else this.upload.invoke(parts)
        result?.let { collector.emit(it) }
    }
}

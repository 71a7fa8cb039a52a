package app.upload2

import com.torribex.live.domain.models.UploadedMediaData
import okhttp3.MultipartBody

/**
 * Holds what a repository needs to send media files: the storage the files come from and the
 * repository's two multipart calls (upload and add).
 */
class MediaFilesUploader(
    val storage: MediaStorage,
    val upload: suspend (List<MultipartBody.Part>) -> UploadedMediaData?,
    val add: suspend (List<MultipartBody.Part>) -> UploadedMediaData?,
)

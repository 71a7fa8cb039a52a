/*
 * Posts multipart parts to the direct service's upload endpoint and returns the unwrapped media
 * data. When no data comes back, it raises IllegalArgumentException holding the error body and the
 * HTTP message.
 */
package app.repository

import com.torribex.live.domain.models.UploadedMediaData
import okhttp3.MultipartBody
import retrofit2.awaitResponse
import app.repository.DialogRepository as DirectRepository

class UploadMediaFiles(
    private val directRepository: DirectRepository,
) {

    suspend fun upload(files: List<MultipartBody.Part>): UploadedMediaData {
        val response = directRepository.directService.uploadMediaFiles(files).awaitResponse()
        val body = response.body()?.data?.toValue()
        return body ?: throw IllegalArgumentException("Something went wrong. Error body is ${response.errorBody()} and message is ${response.message()}")
    }
}

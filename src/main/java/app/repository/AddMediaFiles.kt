/*
 * Sends multipart parts to the direct service's add-media endpoint and returns the unwrapped
 * upload data. When the response carries no data, it throws IllegalArgumentException holding the
 * error body and the HTTP message.
 */
package app.repository

import com.torribex.live.domain.models.UploadedMediaData
import okhttp3.MultipartBody
import retrofit2.awaitResponse
import app.repository.DialogRepository as DirectRepository

class AddMediaFiles(
        private val directRepository: DirectRepository,
) {

    suspend fun add(files: List<MultipartBody.Part>): UploadedMediaData {
        val response = directRepository.directService.addMediaFiles(files).awaitResponse()
        val body = response.body()?.data?.toValue()
        return body ?: throw IllegalArgumentException("Something went wrong. Error body is ${response.errorBody()} and message is ${response.message()}")
    }
}

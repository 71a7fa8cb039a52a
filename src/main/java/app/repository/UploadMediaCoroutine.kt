/*
 * Uploads multipart media parts through the comments service and returns the uploaded-media
 * details, throwing when the response has no body or no data.
 */
package app.repository

import com.torribex.live.domain.models.UploadedMediaData
import okhttp3.MultipartBody
import retrofit2.awaitResponse

internal suspend fun CommentsRepository.upload(multipartBodies: List<MultipartBody.Part>): UploadedMediaData? {
    val responseBody = commentsService.uploadMediaFiles(multipartBodies).awaitResponse()
    val response = responseBody.body()

    // A successful HTTP status with an empty body throws here too, not only an error status.
    return response?.data?.toValue()
        ?: throw IllegalArgumentException("Something went wrong. Error body is ${responseBody.errorBody()} and message is ${responseBody.message()}")
}

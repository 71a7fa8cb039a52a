/*
 * Passes successful responses through unchanged. Otherwise it reads and closes the error body,
 * tries to parse it as a BaseResponse, and throws with the server's status and text, falling back
 * to the HTTP ones.
 */
package app.auth2

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torribex.live.data.exceptions.AuthorizedException
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.models.responses.base.BaseResponse
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an unsuccessful answer into an exception that carries the server's status and error
 * text: AuthorizedException for 401, ServerApiException for the rest.
 */
class ErrorResponseInterceptor(private val gson: Gson) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            return response
        }
        // The body is read as a string before the response is closed, because it can be consumed
        // only once.
        val body = response.body?.string().orEmpty()
        response.close()
        // Malformed JSON gives null, and so does an empty body, which leaves the HTTP code and
        // message in use.
        val error = try {
            gson.fromJson(body, BaseResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // A body status of 0 is ignored. For example, HTTP 500 with status 0 yields 500, while
        // status 1005 yields 1005.
        val status = error?.status?.takeIf { it != 0 } ?: response.code
        val message = error?.error ?: response.message
        // The exception type depends on the HTTP code, not on the parsed status.
        if (response.code == 401) {
            throw AuthorizedException(status, message)
        }
        throw ServerApiException(status, message)
    }
}

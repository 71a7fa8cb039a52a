/*
 * Rebuilds the request behind a response with a new Bearer token. It first asks the secondary
 * collaborator to refresh the session, and returns null when that refresh reports failure.
 */
package app.auth2

import app.auth.SessionRefresher
import local.TokenAuthenticator
import okhttp3.Request
import okhttp3.Response
import app.upload2.SessionStore

internal class AuthHeaderRefresher(private val authRepository: TokenAuthenticator, private val request: Response) {
    internal suspend fun refresh(): Request? {
        if (!(authRepository.secondary as SessionRefresher).refreshSession()) {
            return null
        }
        val token = (authRepository.primary as SessionStore).requireSession().accessToken
        val requestBuilder = request.request.newBuilder()
        // header() replaces any existing Authorization value rather than adding a second one.
        requestBuilder.header("Authorization", "Bearer $token")
        return requestBuilder.build()
    }
}

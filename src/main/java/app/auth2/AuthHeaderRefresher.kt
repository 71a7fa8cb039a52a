package app.auth2

import app.auth.SessionRefresher
import network.BuiltRequest
import network.OkRequest
import app.data.dao.RoleDispatcher
import app.upload2.SessionStore

internal class AuthHeaderRefresher(private val authRepository: RoleDispatcher, private val request: OkRequest) {
    internal suspend fun refresh(): BuiltRequest? {
        // A failed refresh returns null, so no request is rebuilt without a fresh token.
        if (!(authRepository.secondary as SessionRefresher).refreshSession()) {
            return null
        }
        val token = (authRepository.primary as SessionStore).requireSession().accessToken
        val requestBuilder = request.sourceRequest.newBuilder()
        // header() replaces any existing Authorization value rather than adding a second one.
        requestBuilder.header("Authorization", "Bearer $token")
        return requestBuilder.build()
    }
}

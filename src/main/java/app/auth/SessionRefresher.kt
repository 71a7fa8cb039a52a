package app.auth

import app.data.dao.MediaSampleSource
import app.settings3.DelegatingAdapter
import app.upload2.SessionStore
import com.torribex.live.domain.models.RefreshSessionInfo
import com.torribex.live.domain.models.SessionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionRefresher(
    private val accountProvider: SessionStore,
    private val authApi: DelegatingAdapter,
    private val roomToRepositoryBridge: MediaSampleSource
) {
    suspend fun refreshSession(): Boolean {
        // Any exception, including having no current session, gives false.
        return try {
            val currentSession = accountProvider.requireSession()
            val refreshResponse: RefreshSessionInfo = withContext(Dispatchers.IO) {
                authApi.refreshSession(currentSession.refreshToken)
            }
            val newSession = SessionInfo(
                uuid = accountProvider.requireSession().uuid,
                accessToken = refreshResponse.accessToken,
                refreshToken = refreshResponse.refreshToken
            )
            // The session is saved before the database update, so a failure there still returns
            // false.
            accountProvider.saveSession(newSession)
            withContext(Dispatchers.IO) {
                roomToRepositoryBridge.updateAccountTokens(newSession)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}

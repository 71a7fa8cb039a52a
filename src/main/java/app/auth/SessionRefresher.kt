/*
 * Exchanges the current refresh token for new tokens, writes the resulting session to the account
 * provider and the account DAO, and reports success as a Boolean.
 */
package app.auth

import account.AccountProvider
import app.data.dao.MultiRoleDao
import app.repository.updateAccountTokens
import tokens.TokenStore
import com.torribex.live.domain.models.RefreshSessionInfo
import com.torribex.live.domain.models.SessionInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionRefresher(
    private val accountProvider: AccountProvider,
    private val authApi: TokenStore,
    private val roomToRepositoryBridge: MultiRoleDao
) {
    suspend fun refreshSession(): Boolean {
        // Any exception other than cancellation, including having no current session, gives false.
        return try {
            val currentSession = accountProvider.requireSession()
            val refreshResponse: RefreshSessionInfo = withContext(Dispatchers.IO) {
                authApi.refreshSession(currentSession.refreshToken)
            }
            // The uuid comes from the current session; only the two tokens come from the response.
            val newSession = SessionInfo(
                uuid = accountProvider.requireSession().uuid,
                accessToken = refreshResponse.accessToken,
                refreshToken = refreshResponse.refreshToken
            )
            // The provider is written before the DAO, so a throwing DAO write returns false while
            // the provider already holds the new tokens.
            accountProvider.saveSession(newSession)
            withContext(Dispatchers.IO) {
                roomToRepositoryBridge.updateAccountTokens(newSession)
            }
            true
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates.
            throw e
        } catch (e: Exception) {
            false
        }
    }
}

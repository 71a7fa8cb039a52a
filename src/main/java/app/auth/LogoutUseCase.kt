/*
 * Logs the user out: it runs repository cleanup on the IO dispatcher, clears cached files, erases
 * the three stored token keys and publishes NOT_AUTHORIZED last.
 */
package app.auth

import account.AccountProvider
import app.device.AppHelper
import app.repository.AuthRepository
import app.upload2.SessionStore
import com.torribex.live.domain.models.AuthState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val accountProvider: AccountProvider,
    private val repository: AuthRepository,
    private val appHelper: AppHelper
) {
    /**
     * If cleanup or cache clearing throws, the tokens stay stored and the state is unchanged.
     */
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            repository.logoutCleanup()
        }
        appHelper.clearCachedFiles()
        // Drop the stored credentials and mark the user as logged out
        val provider = accountProvider as SessionStore
        val preferences = provider.repository
        preferences.saveString("AUTH_UUID_KEY", null)
        preferences.saveString("AUTH_REFRESH_TOKEN_KEY", null)
        preferences.saveString("AUTH_ACCESS_TOKEN_KEY", null)
        provider.authState.value = AuthState.NOT_AUTHORIZED
    }
}

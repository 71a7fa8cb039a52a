/*
 * Stores the session's uuid, refresh token and access token as three separate preference strings
 * and rebuilds a SessionInfo from them on read. The auth state flow is seeded once, at
 * construction, from isLoggedIn.
 */
package app.upload2

import account.AccountProvider
import app.repository.PreferencesStore
import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.SessionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionStore(
    val repository: PreferencesStore,
) : AccountProvider {
    val authState = MutableStateFlow(
        value = AuthState.fromBoolean(isLoggedIn),
    )

    override val authStateFlow = authState.asStateFlow()

    override fun saveSession(value: SessionInfo) {
        repository.saveString(
            key = "AUTH_UUID_KEY",
            value = value.uuid,
        )
        repository.saveString(
            key = "AUTH_REFRESH_TOKEN_KEY",
            value = value.refreshToken,
        )
        repository.saveString(
            key = "AUTH_ACCESS_TOKEN_KEY",
            value = value.accessToken,
        )
    }

    /**
     * Returns null as soon as any one of the three keys is absent, so a partly written session
     * reads as no session.
     */
    override fun readSession(): SessionInfo? {
        val preferences = repository.preferences.value
        val uuid = preferences.getString(
            /* key = */ "AUTH_UUID_KEY",
            /* defValue = */ null,
        ) ?: return null

        val refreshToken = preferences.getString(
            /* key = */ "AUTH_REFRESH_TOKEN_KEY",
            /* defValue = */ null,
        ) ?: return null

        val accessToken = preferences.getString(
            /* key = */ "AUTH_ACCESS_TOKEN_KEY",
            /* defValue = */ null,
        ) ?: return null

        return SessionInfo(
            uuid = uuid,
            accessToken = accessToken,
            refreshToken = refreshToken,
        )
    }

    /**
     * Throws NullPointerException when readSession returns null.
     */
    override fun requireSession(): SessionInfo = readSession()!!

    /**
     * This is true only when a complete session is stored and that SessionInfo reports itself
     * logged in, and each read goes back to the preferences.
     */
    override val isLoggedIn: Boolean
        get() = readSession()?.isLoggedIn == true
}

package tokens

import android.content.SharedPreferences
import androidx.core.content.edit
import app.repository.RefreshSessionFetcher
import com.torribex.live.data.services.RefreshTokenService
import com.torribex.live.domain.models.RefreshSessionInfo
import local.TokenAuthenticator
import java.util.UUID

/**
 * Built two ways. With the RefreshTokenService it trades a refresh token for new tokens. With a
 * TokenAuthenticator it is the app's local data: the "APP_PREFS" preferences and the key that
 * names this installation to the server.
 */
class TokenStore {
    private val refreshTokenService: RefreshTokenService?

    lateinit var localStorage: TokenAuthenticator
        private set

    constructor(refreshTokenService: RefreshTokenService) {
        this.refreshTokenService = refreshTokenService
    }

    constructor(localStorage: TokenAuthenticator) {
        this.refreshTokenService = null
        this.localStorage = localStorage
    }

    suspend fun refreshSession(refreshToken: String): RefreshSessionInfo {
        return RefreshSessionFetcher(refreshTokenService!!, refreshToken).refreshSession()
    }

    fun getOrCreateAppLocalKey(): String {
        val preferences: SharedPreferences = localStorage.preferences
        var existingKey = preferences.getString("APP_LOCAL_KEY", null)
        // A missing or blank key is replaced by a new random UUID.
        if (existingKey.isNullOrBlank()) {
            existingKey = UUID.randomUUID().toString()
            preferences.edit {
                putString("APP_LOCAL_KEY", existingKey)
            }
        }
        return existingKey
    }
}

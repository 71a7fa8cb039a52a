package account

import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.SessionInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in session as the rest of the app reads it. app.upload2.SessionStore keeps it in the
 * "token" preferences.
 */
interface AccountProvider {
    val isLoggedIn: Boolean

    val authStateFlow: StateFlow<AuthState>

    fun readSession(): SessionInfo?

    fun requireSession(): SessionInfo

    fun saveSession(value: SessionInfo)
}

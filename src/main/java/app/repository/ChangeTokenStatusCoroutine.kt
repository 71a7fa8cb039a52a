/*
 * Sends the token enabled flag to the notifications service held as the session repository's
 * target, in one suspending call.
 */
package app.repository

import account.AccountProvider
import local.AccountDao
import app.data.dao.SessionRepository
import com.torribex.live.data.models.requests.notifications.ChangeTokenStatusRequest
import com.torribex.live.data.services.NotificationsService

class ChangeTokenStatusCoroutine(
    private val tokenEnabled: Boolean,
    private val tokenSession: SessionRepository
) {
    suspend fun execute() {
        // Both checks must pass, or no request is sent; the casts throw if the session holds
        // objects of other types.
        if (
            (tokenSession.store as AccountProvider).isLoggedIn &&
            (tokenSession.state as AccountDao).isPlayServicesAvailable()
        ) {
            val request = ChangeTokenStatusRequest(tokenEnabled)
            (tokenSession.target as NotificationsService).changeTokenStatus(request)
        }
    }
}

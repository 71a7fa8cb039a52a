/*
 * Sends the given notification token to the server only when a user is logged in and Play Services
 * are available.
 */
package app.repository

import com.torribex.live.data.models.requests.notifications.RefreshNotificationToken
import app.data.dao.SessionRepository
import account.AccountProvider
import com.torribex.live.data.services.NotificationsService
import local.AccountDao

class TokenRefreshIfEnabled(
    private val holder: SessionRepository,
    private val token: String,
) {
    suspend fun refresh() {
        // The holder's untyped fields are cast to their expected types before use.
        if ((holder.store as AccountProvider).isLoggedIn && (holder.state as AccountDao).isPlayServicesAvailable()) {
            (holder.target as NotificationsService).refreshNotificationToken(
                RefreshNotificationToken(
                    token = token
                )
            )
        }
    }
}

/*
 * Reads the current Firebase messaging token and sends it to the server, and does nothing when
 * Play Services are unavailable; unlike TokenRefreshIfEnabled, it does not check login.
 */
package app.repository

import com.torribex.live.data.models.requests.notifications.RefreshNotificationToken
import kotlinx.coroutines.tasks.await
import app.data.dao.SessionRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.torribex.live.data.services.NotificationsService
import local.AccountDao

class TokenRefresher(
    private val holder: SessionRepository,
) {
    suspend fun refresh() {
        if (!(holder.state as AccountDao).isPlayServicesAvailable()) return

        // await suspends until the Firebase task completes and throws if the task fails.
        val token = (holder.dependency as FirebaseMessaging).token.await()

        (holder.target as NotificationsService).refreshNotificationToken(
            RefreshNotificationToken(
                token = token
            )
        )
    }
}

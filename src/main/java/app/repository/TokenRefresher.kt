package app.repository

import com.torribex.live.data.models.requests.notifications.RefreshNotificationToken
import kotlinx.coroutines.tasks.await
import app.data.dao.SessionRepository

class TokenRefresher(
    private val holder: SessionRepository,
) {
    suspend fun refresh() {
        // Without Play Services there is no messaging token, so nothing is sent.
        if (!holder.appDao.isPlayServicesAvailable()) return

        // Suspends until the token task finishes and throws if that task fails.
        val token = holder.firebaseMessaging.token.await()

        holder.service.refreshNotificationToken(
            RefreshNotificationToken(
                token = token
            )
        )
    }
}

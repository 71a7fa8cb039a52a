package app.repository

import com.torribex.live.data.models.requests.notifications.RefreshNotificationToken
import app.data.dao.SessionRepository

class TokenRefreshIfEnabled(
    private val holder: SessionRepository,
    private val token: String,
) {
    suspend fun refresh() {
        // Sends the given token only when logged in and Play Services are available.
        if (holder.session.isLoggedIn() && holder.appDao.isPlayServicesAvailable()) {
            holder.service.refreshNotificationToken(
                RefreshNotificationToken(
                    token = token
                )
            )
        }
    }
}

package routes

import kotlinx.coroutines.Dispatchers
import com.torribex.live.services.TorribexFirebaseMessagingService
import kotlinx.coroutines.withContext
import app.data.dao.SessionRepository

/** Refreshes the notification token through the repository of the service's refresh use case. */
class TokenRefresher(
    private val service: TorribexFirebaseMessagingService,
    private val token: String,
) {
    suspend operator fun invoke() {
        val sessionRepository: SessionRepository = service.refreshNotificationTokenUseCase.sessionRepository
        // Suspends until the token refresh finishes; exceptions from the repository reach the
        // caller.
        withContext(Dispatchers.IO) {
            sessionRepository.refreshNotificationToken(token)
        }
    }
}

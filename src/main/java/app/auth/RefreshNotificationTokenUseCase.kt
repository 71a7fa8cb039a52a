package app.auth

import app.data.dao.SessionRepository

/**
 * Injected into the messaging service: a new push token is sent through its notifications
 * repository (routes.TokenRefresher).
 */
class RefreshNotificationTokenUseCase(
    val sessionRepository: SessionRepository,
)

package usecase

import app.repository.ProfileRepository
import com.torribex.live.domain.models.SubscribeState

/**
 * Follows a user; gives the subscribe state that the server holds afterwards (RequestSent for a
 * private account).
 */
class FollowUseCase(private val repository: ProfileRepository) {
    suspend fun execute(userUuid: String): SubscribeState {
        repository.subscribe(userUuid)
        return repository.getSubscribeState(userUuid)
    }
}

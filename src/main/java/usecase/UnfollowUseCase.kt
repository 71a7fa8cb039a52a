package usecase

import app.repository.ProfileRepository

/**
 * Unfollows a user, or withdraws the request sent to a private account.
 */
class UnfollowUseCase(private val repository: ProfileRepository) {
    suspend fun execute(userUuid: String) = repository.unsubscribe(userUuid)

    suspend fun unfollow(userUuid: String) = execute(userUuid)
}

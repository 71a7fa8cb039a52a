package repository

import app.repository.ProfileRepository
import com.torribex.live.data.services.ProfileService

/**
 * The actions screen's access to the server: the profile service its pages come from, and the
 * profile repository that subscribes and unsubscribes.
 */
class ServiceContainer(
    val services: ProfileService,
    val profileRepository: ProfileRepository,
) {
    /** The number of actions not yet seen; 0 when the server sends none. */
    suspend fun getUnseenActionsCount(): Int = services.getUnseenActions(false).data?.actions?.size ?: 0

    suspend fun subscribeTo(userUuid: String) = profileRepository.subscribe(userUuid)

    suspend fun unsubscribeFrom(userUuid: String) = profileRepository.unsubscribe(userUuid)
}

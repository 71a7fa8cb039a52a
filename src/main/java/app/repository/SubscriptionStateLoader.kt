/*
 * Loads the subscription state for one user by picking that user's entry from the service reply
 * and combining its three flags via SubscribeState.resolve.
 */
package app.repository

import com.torribex.live.data.models.requests.IsSubscribedRequest
import com.torribex.live.domain.models.SubscribeState

class SubscriptionStateLoader(
    private val repository: ProfileRepository,
    private val userUuid: String
) {
    suspend fun load(): SubscribeState {
        return repository.profileService.isSubscribed(
            IsSubscribedRequest(userUuid)
        ).data!!.subs.first {
            it.userUUID == userUuid
        }.run {
            SubscribeState.resolve(
                isSubscribed,
                reqStatus,
                isReverseSubscribed
            )
        }
    }
}

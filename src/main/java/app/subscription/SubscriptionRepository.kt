/*
 * Wraps ProfileRepository and its profileService for follow, subscription-request, list and flips
 * calls, with each method forwarding to the data source. After a change, some methods re-fetch the
 * user through syncUser and return the fresh result. The kind given at construction decides
 * whether changeSubscriptionState follows or unfollows.
 */
package app.subscription

import app.repository.ProfileRepository
import com.torribex.live.data.models.requests.AcceptSubscriptionRequest
import com.torribex.live.data.models.requests.AddToBlackListRequest
import com.torribex.live.data.models.requests.AddToAlbeVikRequest
import com.torribex.live.domain.models.SubscribeState

class SubscriptionRepository(
    val dataSource: ProfileRepository,
    val kind: Int
) {
    /**
     * The story subscription is always sent first. syncUser runs and its result is returned only
     * when resubscribe is true; otherwise null comes back and no fetch is made.
     */
    suspend fun subscribe(uuid: String, state: String, userId: String, resubscribe: Boolean): SubscribeState? {
        dataSource.subscribeToStories(uuid, state, userId)
        return if (resubscribe) dataSource.syncUser(userId) else null
    }

    suspend fun changeSubscriptionState(userId: String): Any? {
        // Kind 16 subscribes and any other kind unsubscribes. Either way syncUser runs after the
        // change, so the returned value reflects it.
        if (kind == 16) {
            dataSource.subscribe(userId)
        } else {
            dataSource.unsubscribe(userId)
        }
        return dataSource.syncUser(userId)
    }

    suspend fun acceptSubscription(userId: String, accepted: Boolean) {
        dataSource.profileService.acceptSubscription(AcceptSubscriptionRequest.from(userId, accepted))
    }

    suspend fun addToAlbeVik(userId: String, allowStories: Boolean, allowPosts: Boolean) {
        dataSource.profileService.addToAlbeVik(AddToAlbeVikRequest(userId, allowStories, allowPosts))
    }

    /**
     * The request takes a list of users, so the single user is wrapped in a one-element list.
     */
    suspend fun addToBlackList(userId: String) {
        dataSource.profileService.addToBlackList(AddToBlackListRequest(listOf(userId)))
    }

    /** The profile flips viewer's pages (ProfileFlipsSource): loadProfileFlips adds the next one, getProfileFlips shows them. */
    private val profileFlips by lazy { ProfileFlipsSource(dataSource.profileService) }

    suspend fun loadProfileFlips(userUuid: String) = profileFlips.loadNext(userUuid)

    fun getProfileFlips(userUuid: String) = profileFlips.getFlips(userUuid)

    /** The follow flag of the user's flips, after a follow or an unfollow from the viewer. */
    fun setSubscribed(userUuid: String, isSubscribed: Boolean) = profileFlips.setSubscribed(userUuid, isSubscribed)

    /** A flip of the profile flips viewer, fetched again. */
    fun updateFlip(flip: com.torribex.live.domain.models.Flips) = profileFlips.update(flip)
}

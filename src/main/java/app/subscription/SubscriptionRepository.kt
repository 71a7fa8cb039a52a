package app.subscription

import Lc.a_2
import Mc.Y_2
import Mc.c_2
import Mc.i0_2
import app.common.binding.EventSourceFlowBlock
import app.flow.FlowTransform
import app.repository.ProfileRepository
import com.torribex.live.data.models.requests.AcceptSubscriptionRequest
import com.torribex.live.data.models.requests.AddToBlackListRequest
import com.torribex.live.data.models.requests.AddToAlbeVikRequest
import com.torribex.live.domain.models.SubscribeState
import oc.j

/**
 * A kind of 16 makes changeSubscriptionState subscribe, and any other value makes it unsubscribe.
 */
class SubscriptionRepository(
    val dataSource: ProfileRepository,
    val kind: Int
) {
    fun observeSubscription(id: String): Y_2 {
        val repository = dataSource
        // Buffered channel flow (capacity -2, suspending on overflow) fed by the repository's event source
        val events = i0_2.l(c_2(EventSourceFlowBlock(repository.eventSource, null), j.a, -2, a_2.SUSPEND))
        return Y_2(FlowTransform(events, 22), repository, id, 2)
    }

    suspend fun subscribe(uuid: String, state: String, userId: String, resubscribe: Boolean): SubscribeState? {
        dataSource.subscribeToStories(uuid, state, userId)
        // The user is synced only on resubscribe; otherwise null comes back even though the
        // subscription request already ran.
        return if (resubscribe) dataSource.syncUser(userId) else null
    }

    suspend fun changeSubscriptionState(userId: String): Any? {
        // Any kind other than 16, unexpected values included, takes the unsubscribe path.
        if (kind == 16) {
            dataSource.subscribe(userId)
        } else {
            dataSource.unsubscribe(userId)
        }
        // Both paths end with a sync, and its result is returned.
        return dataSource.syncUser(userId)
    }

    suspend fun acceptSubscription(userId: String, accepted: Boolean) {
        dataSource.profileService.acceptSubscription(AcceptSubscriptionRequest.from(userId, accepted))
    }

    suspend fun addToAlbeVik(userId: String, allowStories: Boolean, allowPosts: Boolean) {
        dataSource.profileService.addToAlbeVik(AddToAlbeVikRequest(userId, allowStories, allowPosts))
    }

    suspend fun addToBlackList(userId: String) {
        dataSource.profileService.addToBlackList(AddToBlackListRequest(com.bumptech.glide.c_2.C(userId)))
    }
}

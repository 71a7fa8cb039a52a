/*
 * Finds whether the publication's user is subscribed. It then sends that state, together with the
 * item's favorite flag, to the view model's sendLikeRequests as a pair with the item.
 */
package app.feed3

import app.publication2.PublicationItem
import app.subscription.SubscribeStateFlow
import app.subscription.SubscriptionUpdatesFlow
import app.subscription.SubscriptionUpdatesProducer
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal class FeedSubscriptionUpdater(
    private val viewModel: FeedViewModel,
    private val userInfo: PublicationItem
) {
    suspend fun run() {
        val userUUID: String = userInfo.userUuid
        val repository = viewModel.blockRepository.repository
        // Consecutive equal updates from the repository source are dropped before they reach the
        // state flow.
        val updates = callbackFlow(SubscriptionUpdatesProducer(repository.source, null)).distinctUntilChanged()
        // first() suspends until the state flow yields one value, then stops collecting.
        val subscription = SubscribeStateFlow(SubscriptionUpdatesFlow(updates, 23), repository, userUUID, 3).first()
        val isSubscribe = subscription == SubscribeState.Subscribed
        viewModel.sendLikeRequests.emit(Pair(userInfo, OtherDialogParams(isSubscribe, userInfo.favorite)))
    }
}

package app.coroutines

import app.flows.TransformedFlow
import app.producer.SubscriptionEventsProducer
import app.publication2.PublicationItem
import com.torribex.live.domain.models.SubscribeState
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.first

class LoadSubscribeStateContinuation(
    val viewModel: FeedViewModel2,
    val user: PublicationItem
) {
    suspend fun execute() {
        val userUUID: String = user.userUuid
        val repository = viewModel.subscribeRepository.repository
        // Flow of subscription changes, narrowed to the given user below
        val subscriptionChanges = Mc.i0_2.l(
            Mc.c_2(
                SubscriptionEventsProducer(repository.subscriptionStore, null),
                EmptyCoroutineContext, -2, BufferOverflow.SUSPEND
            )
        )
        // first() suspends until this flow emits one state, then stops collecting. If the flow
        // completes without emitting, it throws NoSuchElementException.
        val subscribeState: SubscribeState =
            Mc.Y_2(TransformedFlow(subscriptionChanges, 23), repository, userUUID, 3).first()
        // Only Subscribed counts as followed; every other state gives false.
        val isFollowed = subscribeState == SubscribeState.Subscribed
        viewModel.subscribeStateEvents.emit(Pair(user, OtherDialogParams(isFollowed, user.isFavorite)))
    }
}

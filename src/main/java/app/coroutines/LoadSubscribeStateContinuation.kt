/*
 * Fetches the user's subscribe state from subscribeRepository and counts only Subscribed as
 * followed. It then emits the user together with OtherDialogParams built from that result and the
 * user's favorite flag on subscribeStateEvents. The emit happens only after the repository call
 * returns.
 */
package app.coroutines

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
        // The user's present subscribe state, as the server gives it.
        val subscribeState: SubscribeState =
            viewModel.subscribeRepository.getSubscribeState(userUUID)
        // Any state other than Subscribed gives false.
        val isFollowed = subscribeState == SubscribeState.Subscribed
        viewModel.subscribeStateEvents.emit(Pair(user, OtherDialogParams(isFollowed, user.favorite)))
    }
}

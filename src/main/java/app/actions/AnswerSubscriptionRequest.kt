package app.actions

import com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * SubscriptionRequestsViewModel.reactToRequest's call: sends the answer on the requester's
 * subscription request (accepted or declined) to the server, then tells the screen to reload.
 */
class AnswerSubscriptionRequest(
    private val viewModel: SubscriptionRequestsViewModel,
    private val subscriberUuid: String,
    private val accepted: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.acceptSubscription(subscriberUuid, accepted)
        viewModel.mutableEvents.emit(Unit)
    }
}

package app.actions

import com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel

class ApproveSubscriptionRequests(
    private val viewModel: SubscriptionRequestsViewModel,
    private val requestUuid: String,
) {

    suspend operator fun invoke() {
        viewModel.repository.acceptSubscription(
            userId = requestUuid,
            accepted = true,
        )

        // busy is set and the answer emitted only after the accept call returns.
        viewModel.busy = true
        viewModel.mutableEvents.emit(Unit)
    }
}

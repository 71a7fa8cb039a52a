package app.actions

import com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel

class ApproveSubscriptionRequests(
    private val viewModel: SubscriptionRequestsViewModel,
    private val requestUuid: String,
) {

    suspend operator fun invoke() {
        viewModel.dataSource.acceptSubscription(
            requestUuid = requestUuid,
            isAccept = true,
        )

        // loading is set and updates emitted only after the accept call returns.
        viewModel.loading = true
        viewModel.updates.emit(Unit)
    }
}

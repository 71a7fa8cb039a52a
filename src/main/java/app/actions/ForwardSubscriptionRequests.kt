package app.actions

import app.flow.FlowState
import com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel

class ForwardSubscriptionRequests(
    private val viewModel: SubscriptionRequestsViewModel,
) {

    /**
     * Republishes the given flow state unchanged on the view model's state.
     */
    suspend operator fun invoke(request: FlowState) {
        viewModel.state.emit(request)
    }
}

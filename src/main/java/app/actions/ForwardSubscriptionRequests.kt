package app.actions

import kotlin.coroutines.Continuation
import com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel

class ForwardSubscriptionRequests(
    private val viewModel: SubscriptionRequestsViewModel,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {

    /**
     * Republishes the given flow state unchanged on the view model's state.
     * The continuation argument is that of the lambda it stands for and is not used.
     */
    override suspend operator fun invoke(request: Any?) {
        viewModel.mutableRequests.emit(request)
    }
}

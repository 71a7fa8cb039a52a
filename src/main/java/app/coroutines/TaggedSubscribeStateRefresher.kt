/*
 * Toggles the subscription for one uuid through followRepository, then stores the new state with
 * TaggedProfilesViewModel.updateSubscribeState. refresh suspends until the repository returns, and
 * a non-SubscribeState result fails the cast with ClassCastException.
 */
package app.coroutines

import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import kotlin.coroutines.Continuation

class TaggedSubscribeStateRefresher(
    private val viewModel: TaggedProfilesViewModel,
    private val uuid: String
) {
    /** The form the view model builds it in (view model, uuid, continuation). */
    constructor(viewModel: TaggedProfilesViewModel, uuid: String, continuation: Continuation<*>?) : this(viewModel, uuid)

    suspend fun refresh() {
        val subscribeState = viewModel.followRepository.changeSubscriptionState(uuid)
        TaggedProfilesViewModel.updateSubscribeState(
            viewModel,
            uuid,
            subscribeState as SubscribeState
        )
    }
}

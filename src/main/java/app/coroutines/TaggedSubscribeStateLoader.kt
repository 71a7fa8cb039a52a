/*
 * Changes the subscription state of one profile uuid through profileRepository and writes the
 * returned state back with TaggedProfilesViewModel.updateSubscribeState. load must run in a
 * coroutine, and a result that is not a SubscribeState throws ClassCastException.
 */
package app.coroutines

import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import kotlin.coroutines.Continuation

class TaggedSubscribeStateLoader(
    private val viewModel: TaggedProfilesViewModel,
    private val uuid: String
) {
    /** The form the view model builds it in (view model, uuid, continuation). */
    constructor(viewModel: TaggedProfilesViewModel, uuid: String, continuation: Continuation<*>?) : this(viewModel, uuid)

    suspend fun load() {
        val subscribeState = viewModel.profileRepository.changeSubscriptionState(uuid)
        TaggedProfilesViewModel.updateSubscribeState(
            viewModel,
            uuid,
            subscribeState as SubscribeState
        )
    }
}

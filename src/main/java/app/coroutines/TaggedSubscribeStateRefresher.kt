package app.coroutines

import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel

class TaggedSubscribeStateRefresher(
    private val viewModel: TaggedProfilesViewModel,
    private val uuid: String
) {

    /**
     * Changes the subscription through followRepository, then stores the returned state for this
     * uuid.
     */
    suspend fun refresh() {
        val subscribeState = viewModel.followRepository.changeSubscriptionState(uuid)
        TaggedProfilesViewModel.updateSubscribeState(
            viewModel,
            uuid,
            subscribeState
        )
    }
}

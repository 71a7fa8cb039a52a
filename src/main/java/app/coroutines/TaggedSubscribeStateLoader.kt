package app.coroutines

import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel

class TaggedSubscribeStateLoader(
    private val viewModel: TaggedProfilesViewModel,
    private val uuid: String
) {

    /**
     * Changes the subscription through profileRepository, then stores the returned state for this
     * uuid.
     */
    suspend fun load() {
        val subscribeState = viewModel.profileRepository.changeSubscriptionState(uuid)
        TaggedProfilesViewModel.updateSubscribeState(
            viewModel,
            uuid,
            subscribeState
        )
    }
}

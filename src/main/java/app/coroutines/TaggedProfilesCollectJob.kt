package app.coroutines

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import kotlinx.coroutines.flow.FlowCollector

class TaggedProfilesCollectJob(
    private val tags: List<HumanTag>,
    private val viewModel: TaggedProfilesViewModel
) {

    /**
     * Runs the tags through case 0 and publishes the deduplicated result to tagsState.
     */
    suspend fun run() {
        val collector = FlowCollector<Any?> { tagInfos ->
            @Suppress("UNCHECKED_CAST")
            viewModel.taggedProfiles.emit(tagInfos as List<TaggedProfileInfo>)
        }
        ProfileFlowCollector(collector, viewModel, 0).emit(tags)
    }
}

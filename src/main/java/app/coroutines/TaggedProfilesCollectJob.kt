/*
 * Runs the tagged-profile mapping once for a fixed list of tags and pushes the result into the
 * view model's taggedProfiles. run builds a collector that forwards to taggedProfiles, then hands
 * the tags straight to TaggedProfilesFlowCollector instead of collecting a flow.
 */
package app.coroutines

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class TaggedProfilesCollectJob(
    private val tags: List<HumanTag>,
    private val viewModel: TaggedProfilesViewModel
) {
    /** The form the sheet builds it in (tags, view model, continuation). */
    constructor(tags: List<HumanTag>, viewModel: TaggedProfilesViewModel, continuation: Continuation<*>?) : this(tags, viewModel)

    suspend fun run() {
        val collector = FlowCollector<Any?> { tagInfos ->
            @Suppress("UNCHECKED_CAST")
            viewModel.taggedProfiles.emit(tagInfos as List<TaggedProfileInfo>)
        }
        TaggedProfilesFlowCollector(collector, viewModel).emit(tags)
    }
}

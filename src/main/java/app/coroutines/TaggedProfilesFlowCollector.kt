package app.coroutines

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The tagged people sheet's mapping (ProfileFlowCollector's kind 0, moved here; the merged
 * collector stays pending): the tags without duplicates, each with the signed-in user's subscribe
 * state towards that profile and whether it is her own.
 */
class TaggedProfilesFlowCollector(
    val downstream: FlowCollector<Any?>,
    val owner: TaggedProfilesViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<HumanTag>
        // Keeps the first tag per uuid in order of appearance, so a profile tagged twice shows once.
        val distinct = list.distinctBy { it.uuid }
        val result = distinct.map { item ->
            TaggedProfileInfo(
                item,
                owner.tagRepository.dataSource.getSubscribeState(item.uuid),
                item.uuid == owner.userUuid
            )
        }
        downstream.emit(result)
    }
}

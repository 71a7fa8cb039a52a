/*
 * Acts as a flow collector wrapper: every emitted story list is converted item by item, keeping
 * order, and the converted list is emitted once to the wrapped downstream collector, with an empty
 * list forwarded as empty.
 */
package app.profile.work

import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps each emitted story list to EvvoDor items before passing it downstream.
 */
internal class EvvoDorMapper(
    private val downstream: FlowCollector<List<EvvoDor>>,
    private val model: ProfileStoriesViewModel,
    private val currentUserUuid: String,
    private val isOwnProfile: Boolean
) : FlowCollector<List<Story>> {
    override suspend fun emit(value: List<Story>) {
        // The ownership flag compares the model's account uuid with currentUserUuid and not each
        // story's author, so it is identical for every item in one list.
        val transform = value.map { EvvoDor.from(it).copy(isMine = model.accountUuid == currentUserUuid, isOwnProfile = isOwnProfile) }
        downstream.emit(transform)
    }
}

package stories

import app.stories3.EvvoDorItem
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.upload2.SessionStore
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.Story
import com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The single-story screen's pages: each loaded story becomes its one page, opened at the media of
 * the screen's arguments. The mapping is ProfileFlowCollector's SingleEvvoDorViewModel case, moved
 * here; that collector hands its case on to [pages].
 */
class StoryUpdatesFlow(
    private val upstream: Flow<*>,
    private val viewModel: SingleEvvoDorViewModel
) : Flow<List<EvvoDorItem>> {

    override suspend fun collect(collector: FlowCollector<List<EvvoDorItem>>) {
        upstream.collect {
            @Suppress("UNCHECKED_CAST")
            collector.emit(pages(viewModel, it as DataWrapper<Story?>))
        }
    }

    companion object {
        fun pages(self: SingleEvvoDorViewModel, dataWrapper: DataWrapper<Story?>): List<EvvoDorItem> {
            // data must not be null here, or this throws NullPointerException.
            val story = dataWrapper.data!!
            val day = EvvoDor.from(story)
            val s = day.copy(isMine = story.userUUID == (self.accountProvider as SessionStore).readSession()?.uuid)
            // Stays on page 0 when no story's media matches the argument.
            var position = 0
            for ((index, item) in s.stories.withIndex()) {
                if (item.media.uuid == self.storyArgs.mediaUuid) { position = index; break }
            }
            self.pageIndex = position
            val evvoDorItem: EvvoDorItem = if (s.isMine) {
                MineEvvoDorItem(s, s.isSeen)
            } else {
                OtherEvvoDorItem(s, s.isSeen)
            }
            // The state is updated before the list is returned, matching the single-media case.
            self.stateSource.value = evvoDorItem
            return listOf(evvoDorItem)
        }
    }
}

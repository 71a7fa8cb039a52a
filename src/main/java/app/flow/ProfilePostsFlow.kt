package app.flow

import app.mappers.toFeedStories
import app.mappers.toStory24h
import app.flow.mapping.MappingFlowCollector
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations
import com.torribex.live.data.database.entities.stories.Story24hWithRelations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The source's values mapped by kind. Kind 14: the user's 24h story rows as one Story, or null when
 * there are none (StoryRepository.getStories24h).
 */
class ProfilePostsFlow(
    val source: Flow<*>,
    val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                14 -> collector.emit((value as List<Story24hWithRelations>).toStory24h())
                // Kind 11: the cached recommendation rows as RecommendationItems (SearchViewModel).
                11 -> MappingFlowCollector(collector, 20).emit(value)
                // Kind 13: the stored feed story rows as one FeedStory a user (StartScreenViewModel).
                13 -> collector.emit((value as List<FeedStoryEntityWithRelations>).toFeedStories())
                // Kind 28: the start screen's flips as FlipUiItems (MappingFlowCollector kind 28).
                28 -> MappingFlowCollector(collector, 28).emit(value)
            }
        }
    }
}

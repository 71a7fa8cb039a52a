package app.flow

import app.mappers.toStory24h
import app.flow.mapping.MappingFlowCollector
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
            }
        }
    }
}

package app.profile.work

import app.coroutines.RecommendationItemsMapper
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.RecommendationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The source's lists mapped for a view model's screen by kind. Kind 2 (SearchViewModel): the
 * recommendations as the search tab's grid items (ProfileFlowCollector's kind 4).
 */
class ProfileWorkFlow(
    val source: Flow<*>,
    val owner: BaseViewModel,
    val kind: Int,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                2 -> collector.emit(RecommendationItemsMapper.map(value as List<RecommendationItem>))
            }
        }
    }
}

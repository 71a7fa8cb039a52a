package statistics

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.filter
import androidx.paging.map
import app.feed4.BeldeRelCoroutine
import app.repository.PagingLoader
import app.repository.StoryRepository
import belderel.StoryViewStatisticItem
import com.torribex.live.data.models.responses.statistic.BeldeRelStatisticData
import com.torribex.live.data.models.responses.statistic.StoryViewStatisticData
import com.torribex.live.domain.models.statistic.StoryViewStatistic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Paging source factory of a story media's viewers: cursor pages (the last view's uuid) of
 * stories/statistic, through BeldeRelCoroutine. The server takes no search text, so a non-empty
 * [searchQuery] keeps the viewers whose login contains it.
 */
class BeldeRelSourceFactory(
    private val repository: StoryRepository,
    private val searchQuery: String,
    private val storyUuid: String,
    private val mediaUuid: String
) : () -> PagingSource<Any, StoryViewStatistic> {

    override fun invoke(): PagingSource<Any, StoryViewStatistic> {
        val views = BeldeRelCoroutine(repository.storiesService, storyUuid, mediaUuid)
        return object : PagingLoader<BeldeRelStatisticData, StoryViewStatisticData, StoryViewStatistic>({ key -> views(key as String?) }, 1) {}
    }
}

/** The viewers list of the viewers screen: pages of 20 rows, filtered by [searchQuery]. */
fun StoryRepository.getBeldeRel(storyUuid: String, mediaUuid: String, searchQuery: String): Flow<PagingData<StoryViewStatisticItem>> =
    Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = BeldeRelSourceFactory(this, searchQuery, storyUuid, mediaUuid)
    ).flow.map { page ->
        page.filter { searchQuery.isEmpty() || it.userLogin.contains(searchQuery, ignoreCase = true) }
            .map(::StoryViewStatisticItem)
    }

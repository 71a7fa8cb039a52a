/*
 * Loads recommended stories page by page for one media item and records where each one landed.
 * handleResult fetches a page through fetchRecommendedStories. handleItems stores position keys
 * and story days for a page's items, and run clears the stored keys for the current mediaUuid.
 * storyUuid and mediaUuid are shared state that every request and key in this class reads, so set
 * them before any page loads.
 */
package app.navigation5

import app.base.BaseSyncTask
import app.direct.mapping.toEvvoDorEntity
import app.paging.PagingSettings
import app.stories5.StoryRepository
import app.stories5.fetchStory
import app.repository.insertStoryDays
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.recommendations.RemoteKeyRecommendationStory
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.data.services.RecommendationsService
import com.torribex.live.data.services.StoriesService
import kotlinx.coroutines.flow.first

class RecommendationsPagingSource(
    val recommendationsService: RecommendationsService,
    val storiesService: StoriesService,
    val database: AppDatabase,
    val storyLookup: StoryRepository
) : BaseSyncTask<Int, EvvoDorWithStories>(PagingSettings(6)) {

    var storyUuid: String = ""
    var mediaUuid: String = ""

    override suspend fun handleItems(page: Int, items: List<EvvoDorWithStories>) {
        insertRemoteKeys(page, items)
    }

    override suspend fun handleResult(page: Int): List<EvvoDorWithStories> {
        return fetchRecommendedStories(page)
    }

    override suspend fun run() {
        database.settingsDao().deleteRecommendationStories(mediaUuid)
    }

    suspend fun insertRemoteKeys(
        page: Int,
        storyPosts: List<EvvoDorWithStories>
    ) {
        val keys = mutableListOf<RemoteKeyRecommendationStory>()

        // Each key's position is the index plus the page number, so on page 2 the item at index 2
        // gets position 4. Every item must hold at least one story, because its uuid comes from
        // stories[0], which throws on an empty list.
        storyPosts.forEachIndexed { index: Int, story: EvvoDorWithStories ->
            val uuid = story.stories[0].uuid
            keys.add(
                RemoteKeyRecommendationStory(
                    uuid,
                    index + page,
                    mediaUuid
                )
            )
        }

        database.settingsDao().insertRecommendationStories(keys)
        database.notificationDao().insertStoryDays(storyPosts)
    }



    suspend fun fetchRecommendedStories(page: Int): List<EvvoDorWithStories> {
        // The first page also stores a key at position -1 when the opened story exists.
        if (page == 0) {
            // first() waits only for the repository flow's first emission, and the key below is
            // written only when that emission carries data.
            val firstStoryResponse = storyLookup.fetchStory(storyUuid, mediaUuid).first()

            if (firstStoryResponse.data != null) {
                val key = RemoteKeyRecommendationStory(
                    mediaUuid,
                    -1,
                    mediaUuid
                )

                database.settingsDao().replaceRecommendationStories(listOf(key))
            }
        }

        // Requests 10 stories for this page. A response with null data or null stories becomes an
        // empty page instead of an error.
        val storiesResponse = recommendationsService
            .recommendationsStories(
                10,
                page,
                mediaUuid
            )
            .data?.stories ?: emptyList()

        return storiesResponse.map { it.toEvvoDorEntity() }
    }

}

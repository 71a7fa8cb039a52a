/*
 * Story operations for one user: hiding, saving, syncing, and reading 24h stories from the local
 * Room database. getStories24h wraps a Room query flow, and the suspend day helpers take its first
 * emission. getUserStoryDays runs the sync to completion before reading the cache. Network calls
 * go through the wrapped repository's storiesService and shareStory.
 */
package app.stories5

import account.AccountProvider
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.flow.ProfilePostsFlow
import app.repository.StoriesSyncer
import com.torribex.live.data.models.requests.HideStoriesRequest
import com.torribex.live.data.models.requests.HideStoriestRequestData
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.Story
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class StoryRepository(
    val api: app.repository.StoryRepository
) {

    /**
     * accountProvider is accepted but not kept. Only the repository is passed on.
     */
    constructor(
        accountProvider: AccountProvider,
        repository: app.repository.StoryRepository
    ) : this(repository)

    suspend fun hideStories(userUuid: String) {
        // Sends one entry for the user with the hide flag set to true.
        val hideStories = HideStoriesRequest(
            listOf(
                HideStoriestRequestData(
                    userUuid,
                    true
                )
            )
        )
        api.storiesService.hideStories(hideStories)
    }

    // Observes the user's 24h stories, re-emitting whenever the stories tables change.
    fun getStories24h(userUuid: String): ProfilePostsFlow {
        val dao = api.database.storyDao()
        // The query is acquired with one argument slot, bound at index 1 below.
        val query = RoomSQLiteQuery.acquire("select * from stories_24h where userUuid = ? order by `index` asc", 1)
        query.bindString(1, userUuid)
        val tables = arrayOf("stories", "stories_24h")
        val callable = dao.stories24h(query)
        // The second argument, true, runs the query in a transaction.
        val flow = CoroutinesRoom.createFlow(dao.database, true, tables, callable)
        return ProfilePostsFlow(flow, 14)
    }

    fun observeStories(userUuid: String) = api.database.storyDao().observeHasUnseen(userUuid)

    suspend fun saveStory(uuid: String, title: String, media: List<String>, link: String?) {
        api.shareStory(uuid, title, media, link)
    }

    suspend fun refreshStories(login: String) {
        // Syncs on the IO dispatcher, so the caller's thread is not blocked.
        withContext(Dispatchers.IO) {
            StoriesSyncer(
                api,
                login
            ).sync()
        }
    }

    /** The user's stored 24h story, as the profile's story days (none without one). */
    suspend fun getCachedUserStoryDays(userUuid: String): List<EvvoDor> =
        listOfNotNull((getStories24h(userUuid).first() as Story?)?.let(EvvoDor::from))

    /** The user's 24h story, synced from the server first. */
    suspend fun getUserStoryDays(userUuid: String): List<EvvoDor> {
        // withContext returns only after sync finishes, so the cache read below sees its result.
        refreshStories(userUuid)
        return getCachedUserStoryDays(userUuid)
    }
}

/*
 * Pages feed stories from StoriesService into the local feed_stories table, ten users per request.
 * The first load fetches offset 0 and stores it, or, once initialFetchDone is true, only counts
 * the users already stored. Later pages are fetched by offset, and each batch of user stories is
 * written in one transaction.
 */
package app.feed.stories

import android.os.CancellationSignal
import blocks.TransactionBlock
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.models.requests.StoriesOffsetRequest
import com.torribex.live.data.services.StoriesService
import dao.StoryDaoCallable
import app.data.dao.StoryDaoImpl
import app.data.dao.StoryQueryCallable
import dbexec.executeInTransaction
import dbutil.execute
import dbutil.performInTransaction
import mappers.toFeedStoryEntities
import app.paging4.PageResult
import paging.PagingSource
import utils.acquireQuery

class StoriesPagingSource(
    private val storiesDao: StoryDaoImpl,
    private val storiesService: StoriesService,
    private val database: AppDatabase
) : PagingSource<Int>() {

    internal var initialFetchDone = false

    override suspend fun loadInitial(): PageResult {
        return if (!initialFetchDone) {
            val response = storiesService.getFeedStories(StoriesOffsetRequest(0, 10)).data
            val stories = response?.stories ?: emptyList()

            val storyDao = database.storyDao()
            performInTransaction(storyDao.db, TransactionBlock(6, storyDao))

            var index = 0
            // Each user gets a running position that starts at 0, so the third user's entities are
            // built with 2.
            val feedList = stories.flatMap { userStoryData ->
                userStoryData.toFeedStoryEntities(index++)
            }

            executeInTransaction(storiesDao.db, StoryDaoCallable(storiesDao, 6, feedList))

            PageResult(stories.size, stories.size)
        } else {
            // Число пользователей, у которых есть сохранённые stories
            val query = acquireQuery(0, "select count(userUuid) from (select distinct userUuid from feed_stories)")
            val count: Int = execute(storiesDao.db, false, CancellationSignal(), StoryQueryCallable(storiesDao, query, 0))
            PageResult(count, count)
        }
    }

    override suspend fun loadPage(key: Int): Int {
        return loadPageAt(key)
    }

    suspend fun loadPageAt(page: Int): Int {
        // The key acts as a user offset: loading key 10 with 10 users builds positions 10 through
        // 19 and returns 20 as the next key; a null or empty response stores nothing and returns
        // the key unchanged.
        val response = storiesService.getFeedStories(StoriesOffsetRequest(page, 10)).data
        val stories = response?.stories ?: emptyList()

        var index = 0
        val feedList = stories.flatMap { userStoryData ->
            userStoryData.toFeedStoryEntities(page + index++)
        }

        executeInTransaction(storiesDao.db, StoryDaoCallable(storiesDao, 6, feedList))

        return page + stories.size
    }
}

/*
 * Feeds a home-feed paging list through a Room-backed remote mediator that uses cursor paging.
 * `load` turns the load type into a cursor: null on refresh, or the next key stored for the last
 * loaded post on append. Prepend always ends at once. It then fetches one page and writes keys and
 * posts in a single database transaction. A refresh first deletes the stored feed posts and the
 * key table. Media caching is queued only for batches fetched without a cursor.
 */
package app.posts.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.data.dao.MediaCacheTask
import app.data.dao.PostDao
import app.data.dao.HomeFeedKeysDao
import app.direct.mapping.toMedia
import app.direct.mapping.toPostWithMedia
import app.support.toCacheMedia
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.posts.PostRemoteKeys
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.models.requests.PostsRequest
import com.torribex.live.data.services.PostsService
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class PostsRemoteMediator(
    private val database: AppDatabase,
    private val remoteKeysDao: HomeFeedKeysDao,
    private val postsDao: PostDao,
    private val postsService: PostsService,
    private val pagingCallback: MediaCacheTask
) : RemoteMediator<Int, PostWithMedia>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PostWithMedia>
    ): MediatorResult {
        val loadKey = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // The key comes from the last item of the last non-empty page, so an APPEND with
                // nothing loaded yet, or with no stored key, loads nothing and leaves paging open.
                val lastItem = state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
                    ?: return MediatorResult.Success(endOfPaginationReached = false)
                // A post may have several stored key rows, and the last one returned is used. A
                // missing row stops this append without ending paging.
                findRemoteKeysByPost(lastItem)?.nextKey
                    ?: return MediatorResult.Success(endOfPaginationReached = false)
            }
        }

        return try {
            val posts = fetchFeed(state.config.pageSize, loadKey)

            // Only an empty response ends paging. A short page, say 5 posts for a page size of 20,
            // keeps append open.
            val endReached = posts.isEmpty()
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Clearing inside the same transaction as the insert means the old rows are
                    // removed and the new ones committed together.
                    clearStaleKeys()
                }
                // The id of the batch's last post becomes the next cursor for every post in the
                // batch. The cursor used for this request is stored as each post's previous key.
                saveRemoteKeys(posts.lastOrNull()?.id, loadKey, posts)
            }

            MediatorResult.Success(endOfPaginationReached = endReached)
        } catch (error: IOException) {
            // Network failures are reported as errors
            MediatorResult.Error(error)
        } catch (error: HttpException) {
            // Non-2xx responses become errors the same way. Any other exception escapes `load`.
            MediatorResult.Error(error)
        }
    }

    suspend fun saveRemoteKeys(
        nextKey: String?,
        previousKey: String?,
        fetchedPages: List<PostWithMedia>
    ) {
        val remoteKeys = fetchedPages.map { post ->
            val postUuid = post.id
            PostRemoteKeys(
                postUuid,
                0,
                previousKey,
                nextKey ?: "",
                "POST_FEED"
            )
        }
        remoteKeysDao.insert(remoteKeys)
        postsDao.savePosts(fetchedPages)
        // A null previous key means the batch was fetched without a cursor, as on refresh. Only
        // those batches queue media for caching, with 10 as the first argument.
        if (previousKey == null) {
            pagingCallback.flattenMedia(
                10,
                fetchedPages,
                { it.media },
                { it.toMedia().toCacheMedia() }
            )
        }
    }

    private suspend fun findRemoteKeysByPost(post: PostWithMedia): PostRemoteKeys? {
        val postUuid = post.id
        return remoteKeysDao.getRemoteKeys("POST_FEED", postUuid).lastOrNull()
    }

    suspend fun clearStaleKeys() {
        // Posts referenced by stored feed keys are deleted before the whole key table is emptied.
        // Reversing the order would leave the lookup with nothing to find.
        val stale = remoteKeysDao.getAllPostKeysByType("POST_FEED")
        postsDao.deletePosts(stale)
        remoteKeysDao.deleteTableData()
    }

    /**
     * The cursor is sent as `lastId`, with the page size as the limit. A response without data
     * maps to an empty list, which `load` treats as the end of the feed.
     */
    private suspend fun fetchFeed(pageSize: Int, nextKey: String?): List<PostWithMedia> =
        postsService.getFeed(
            PostsRequest(
                lastId = nextKey,
                limit = pageSize
            )
        ).data?.posts.orEmpty().map(::toPostWithMedia)
}

/*
 * Loads recommended posts by numeric offset and plugs into the `PagingMediator` base class through
 * its overrides. `fetchRange` requests a range by offset and size. `fetchPage` stores
 * position-numbered keys and the posts, then queues media caching for each batch. `fetchPageById`
 * finds an item's stored key by its id. `findAnchorKey` supplies no anchor, and `fetchTotalCount`
 * empties the key table.
 */
package app.posts.paging

import androidx.paging.PagingState
import app.data.dao.MediaCacheTask
import app.data.dao.PostDao
import app.data.dao.RemoteKeysWriter
import app.direct.mapping.toMedia
import app.direct.mapping.toPostWithMedia
import app.support.toCacheMedia
import app.paging3.PagingMediator
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.posts.PostRecommendationRemoteKey
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.models.responses.IPagingId
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.RecommendationsService

class RecommendationsRemoteMediator(
    database: AppDatabase,
    private val remoteKeysDao: RemoteKeysWriter,
    private val postsDao: PostDao,
    private val recommendationsService: RecommendationsService,
    private val postsService: PostsService,
    private val pagingCallback: MediaCacheTask
) : PagingMediator<PostWithMedia>(database) {
    override suspend fun fetchRange(offset: Int, loadSize: Int): List<PostWithMedia> =
        recommendationsService.recommendationsPostsAndFlips(
            loadSize,
            offset,
            null
        ).data?.posts.orEmpty().map(::toPostWithMedia)

    override suspend fun fetchPage(
        offset: Int,
        nextKey: Int?,
        posts: List<PostWithMedia>
    ) {
        // Indexes count only posts with an id, so positions close up over skipped ones. With
        // offset 40 and posts [a, no id, c], a gets 40 and c gets 41.
        val remoteKeys = posts.filter { it.id != null }.mapIndexed { index, item ->
            PostRecommendationRemoteKey(
                item.id,
                offset + index,
                "",
                nextKey
            )
        }
        remoteKeysDao.insert(remoteKeys)
        // All posts are saved, including those filtered out of the keys above.
        postsDao.savePosts(posts)
        // Media is queued for every batch here, not just the first.
        pagingCallback.flattenMedia(
            10,
            posts,
            { it.media },
            { it.toMedia().toCacheMedia() }
        )
    }

    override suspend fun fetchPageById(lastItem: IPagingId): PostRecommendationRemoteKey? {
        val postUuid = lastItem.id
        return remoteKeysDao.getRemoteKey(postUuid)
    }

    override suspend fun findAnchorKey(
        state: PagingState<Int, PostWithMedia>
    ): PostRecommendationRemoteKey? = null

    override suspend fun fetchTotalCount() {
        // Despite the name, this only deletes key rows and counts nothing.
        remoteKeysDao.deleteTableData()
    }
}

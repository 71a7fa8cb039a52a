/*
 * Fetches a user's profile posts from ProfileService in pages of 30 and persists them as a
 * BaseSyncTask. handleResult fetches and maps a page. handleItems writes the posts, writes
 * flips-type posts again as flips, and stores remote keys of index + 30 for both. run deletes the
 * user's post and flip keys, and setLoading forwards loading state.
 */
package app.fragments

import com.torribex.live.data.database.entities.flips.ProfileFlipsRemoteKeysEntity
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.database.entities.posts.ProfilePostRemoteKey
import com.torribex.live.data.models.requests.ProfilePostsRequest
import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.PublicationType
import converters.FlipsMapper
import app.data.dao.FlipRemoteKeyDao
import app.data.dao.FlipsDao
import app.data.dao.PostDao
import app.data.dao.PostDao2 as PostRemoteKeyDao
import app.direct.mapping.toPostWithMedia
import app.paging.PagingSettings
import app.base.BaseSyncTask

class ProfileStoriesRemoteMediator(
    private val service: ProfileService,
    private val postRemoteKeyDao: PostRemoteKeyDao,
    private val flipRemoteKeyDao: FlipRemoteKeyDao,
    private val postsDao: PostDao,
    private val flipsRepository: FlipsDao
) : BaseSyncTask<Int, PostWithMedia>(PagingSettings(6)) {

    /**
     * Used in every request, key and delete, so it is assigned before the task runs.
     */
    var userUuid: String = ""
    /**
     * When null, loading changes are dropped.
     */
    var loadingListener: ((Boolean) -> Unit)? = null

    override fun setLoading(boolean: Boolean) {
        loadingListener?.invoke(boolean)
    }

    override suspend fun handleResult(index: Int): ArrayList<PostWithMedia> {
        val request = ProfilePostsRequest(userUuid, index, SERVER_PAGE_SIZE)
        val response = service.getPosts(request)

        // Null data yields an empty ArrayList rather than an error.
        val posts = response.data?.posts ?: listOf()
        return posts.mapTo(ArrayList(), ::toPostWithMedia)
    }

    override suspend fun handleItems(
        index: Int,
        postsWithMedia: List<PostWithMedia>
    ) {
        // Flips are stored in addition to the posts, so a flips-type post is written through both
        // FlipsDao and PostDao.
        val flips = postsWithMedia.filter { it.postEntity.type == PublicationType.FLIPS.stringConstant }.map(FlipsMapper::map)
        flipsRepository.upsertFlips(flips)
        flipRemoteKeyDao.replaceKeys(
            flips.map { entity ->
                ProfileFlipsRemoteKeysEntity(
                    entity.id,
                    index + SERVER_PAGE_SIZE,
                    userUuid
                )
            }
        )

        postsDao.savePosts(postsWithMedia)
        // Every post key stores index + 30 regardless of how many posts the page held, e.g. index
        // 30 with 5 posts gives keys of 60.
        postRemoteKeyDao.replaceKeys(
            postsWithMedia.map { entity ->
                ProfilePostRemoteKey(
                    entity.id,
                    index + SERVER_PAGE_SIZE,
                    userUuid
                )
            }
        )
    }

    // Clears the stored remote keys of the user
    override suspend fun run() {
        postRemoteKeyDao.deleteByQuery(userUuid)
        flipRemoteKeyDao.deleteByQuery(userUuid)
    }

    companion object {
        private const val SERVER_PAGE_SIZE = 30
    }
}

/*
 * Loads a user's profile posts from ProfileService in pages of 30 and caches them for
 * PagingSourceBase. Each page is saved as posts, flips-type posts are also saved as flips, and
 * each saved item gets a remote key holding index + 30. countPage reports the stored key count,
 * and loadPage returns the next offset.
 */
package app.fragments

import com.torribex.live.data.database.entities.flips.ProfileFlipsRemoteKeysEntity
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
import app.paging4.PageResult
import paging.PagingSourceBase

class ProfilePostsRemoteMediator(
    private val service: ProfileService,
    private val postRemoteKeyDao: PostRemoteKeyDao,
    private val flipRemoteKeyDao: FlipRemoteKeyDao,
    private val postsDao: PostDao,
    private val flipsRepository: FlipsDao

) : PagingSourceBase() {

    /**
     * Both loads and counts are keyed on this value, so assign it before either runs.
     */
    var userUuid: String = ""

    // Number of post remote keys already stored for the user
    override suspend fun countPage(): PageResult<Int> {
        val count = postRemoteKeyDao.countKeys(userUuid)
        // Both arguments are the same key count.
        return PageResult(count, count)
    }

    override suspend fun loadPage(index: Int): Int {
        val request = ProfilePostsRequest(userUuid, index, SERVER_PAGE_SIZE)
        val response = service.getPosts(request)

        // Null data is treated as an empty page.
        val posts = response.data?.posts ?: listOf()
        val postsWithMedia = posts.map(::toPostWithMedia)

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
        postRemoteKeyDao.replaceKeys(
            postsWithMedia.map { entity ->
                ProfilePostRemoteKey(
                    entity.id,
                    index + SERVER_PAGE_SIZE,
                    userUuid
                )
            }
        )

        // Uses the real item count, not the page size: index 60 with 12 posts stores keys of 90
        // but returns 72, and an empty page returns index unchanged.
        return index + postsWithMedia.size
    }

    companion object {
        private const val SERVER_PAGE_SIZE = 30
    }
}

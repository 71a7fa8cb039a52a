/*
 * Pages favorite posts from the posts service into the local database, tracking position through
 * stored remote keys. Each load fetches 20 posts at an offset, stores one key per post with its
 * absolute index, then stores the posts, and returns the next offset. The initial state comes from
 * the stored key count, and loadFavorites refreshes, then keeps loading pages until the wanted
 * position is covered or a load stops advancing.
 */
package app.favorites

import app.data.dao.FavoritePostsDao as FavoriteDao
import app.data.dao.FavoritePostKeysDao as RemoteKeyDao
import app.paging4.PageResult as InitialState
import app.paging4.loadPage
import app.paging4.refreshPage
import paging.PagingSourceBase as KeyedPager
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostRemoteKey
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import com.torribex.live.data.services.PostsService
import app.direct.mapping.toFavoritePostWithMedia

class FavoritesPostsPager(
    private val remoteKeyDao: RemoteKeyDao,
    private val favoriteDao: FavoriteDao,
    private val postsService: PostsService
) : KeyedPager() {

    override suspend fun loadPage(key: Int): Int {
        return loadPosts(key)
    }

    // The stored key count is both the item count and the next offset
    override suspend fun countPage(): InitialState<Int> {
        val count = remoteKeyDao.countRemoteKeys()
        return InitialState(count, count)
    }

    suspend fun storeRemoteKeys(offset: Int, posts: ArrayList<FavoritePostWithMedia>) {
        val remoteKeys = ArrayList<FavoritePostRemoteKey>().also { remoteKeys ->
            var index = 0
            for (post in posts) {
                remoteKeys.add(
                    FavoritePostRemoteKey(
                        postUuid = post.id,
                        offset = null,
                        currentIndex = (offset + index)
                    )
                )
                index++
            }
        }

        remoteKeyDao.insert(remoteKeys)
        favoriteDao.insertFavoritePost(posts)
    }

    suspend fun loadPosts(offset: Int): Int {
        val response = postsService.getFvoritePosts(20, offset)

        val posts = ArrayList(
            (response.data?.posts ?: emptyList())
                .map { apiPost -> toFavoritePostWithMedia(apiPost) }
        )
        storeRemoteKeys(offset, posts)
        return offset + posts.size
    }

    /** The stored favorites, then further pages until the one at [position] is stored. */
    suspend fun loadFavorites(position: Int) {
        refreshPage()
        var stored = nextKey
        while (stored != null && stored <= position) {
            loadPage()
            // Stop once a load leaves nextKey unchanged, so the loop cannot repeat forever.
            if (nextKey == stored) break
            stored = nextKey
        }
    }
}

/*
 * Feeds favorite-post paging from the network into the local database through PagingMediator.
 * fetchRange loads posts from PostsService and maps them to FavoritePostWithMedia. fetchPage
 * stores one remote key per post and then the posts, fetchPageById reads a post's key back, and
 * fetchTotalCount only clears every remote key.
 */
package app.posts.paging

import app.data.dao.FavoritePostsDao
import app.data.dao.FavoritePostKeysDao as RemoteKeyDao
import app.direct.mapping.toFavoritePostWithMedia
import app.paging3.PagingMediator
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostRemoteKey
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import com.torribex.live.data.models.responses.IPagingId
import com.torribex.live.data.services.PostsService

class FavoritePostsRemoteMediator(database: AppDatabase,
                                  private val remoteKeyDao: RemoteKeyDao,
                                  private val postDao: FavoritePostsDao,
                                  private val postsService: PostsService) : PagingMediator<FavoritePostWithMedia>(database) {
    /**
     * Any IPagingId that is not a FavoritePostWithMedia fails the cast with ClassCastException.
     */
    override suspend fun fetchPageById(id: IPagingId): FavoritePostRemoteKey? =
        remoteKeyDao.geFavoritePostRemoteKey((id as FavoritePostWithMedia).id)

    override suspend fun fetchTotalCount() {
        remoteKeyDao.removeAllFavoritePostRemoteKeys()
    }

    /**
     * Missing data or posts yields an empty list.
     */
    override suspend fun fetchRange(page: Int, pageSize: Int): List<FavoritePostWithMedia?> = postsService.getFvoritePosts(pageSize, page).data?.posts?.map(::toFavoritePostWithMedia).orEmpty()

    override suspend fun fetchPage(page: Int, nextPage: Int?, items: List<FavoritePostWithMedia>) {
        // The third key value is page plus the item's index, so page 3 with three items stores 3,
        // 4 and 5.
        remoteKeyDao.insert(items.mapIndexed { i, post -> FavoritePostRemoteKey(post.id, nextPage, i + page) })
        postDao.insertFavoritePost(items)
    }

}

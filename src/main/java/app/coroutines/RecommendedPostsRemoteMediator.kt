/*
 * Pages recommended posts for an opened post into local storage, using offsets as keys. load and
 * refresh each request 20 recommendations and send them through persistPosts. persistPosts writes
 * remote keys, saves the posts and hands them to the media cache task. Set currentPostUuid before
 * refresh, because every request and every key uses it.
 */
package app.coroutines

import app.data.dao.MediaCacheTask
import app.data.dao.PostDao
import app.data.dao.RemoteKeysWriter
import app.direct.mapping.toPostWithMedia
import app.direct.mapping.toMedia
import app.paging4.PageResult
import app.paging4.Pager
import app.support.toCacheMedia
import com.torribex.live.data.database.entities.posts.PostRecommendationRemoteKey
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.models.requests.GetPostRequest
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.RecommendationsService

class RecommendedPostsRemoteMediator(private val localDatabase: RemoteKeysWriter, private val mediaStore : PostDao,
                                     private val recommendationsService: RecommendationsService, private val postsService: PostsService, private val pagingNotifier: MediaCacheTask) :
    Pager<Int, PostWithMedia>(){
    /**
     * Empty means no post is open, so page 0 skips fetching and keying the opened post.
     */
    var currentPostUuid : String = ""

    override suspend fun load(pageNumber: Int): Int =
        loadPage(pageNumber)

    /**
     * Returns the next offset. Page 20 with 20 posts gives 40, and an empty page returns the same
     * offset, so paging stops advancing.
     */
    suspend fun loadPage(pageNumber : Int) : Int{
        val recommendedResponse = recommendationsService.recommendationsPostsAndFlips(20, pageNumber, currentPostUuid)
        val posts = recommendedResponse.data?.posts.orEmpty().map(::toPostWithMedia)
        persistPosts(pageNumber, posts)
        return posts.size + pageNumber
    }

    suspend fun persistPosts(
        pageNumber: Int,
        posts: List<PostWithMedia>
    ) {
        if (pageNumber == 0 && currentPostUuid.isNotEmpty()){
            val response = postsService.getPost(GetPostRequest(currentPostUuid))
            response.data?.post?.let {
                mediaStore.savePostWithMedia(toPostWithMedia(it))
            }
            // The opened post is keyed ahead of the first recommended page
            localDatabase.insert(listOf(PostRecommendationRemoteKey(
                currentPostUuid,
                -1, currentPostUuid, null
            )))
        }
        // The filter runs before mapIndexed, so positions stay contiguous. If the opened post is
        // dropped from page 20, the other 19 posts get positions 20 through 38.
        localDatabase.insert(posts.filter { it.id!= currentPostUuid }.mapIndexed { index, post ->
            PostRecommendationRemoteKey(
                post.id,
                index + pageNumber, currentPostUuid, null
            )
        })
        // Saves every post, including one that matches currentPostUuid and got no key above.
        mediaStore.savePosts(posts)
        pagingNotifier.flattenMedia(10, posts, { it.media }, { it.toMedia().toCacheMedia() })
    }

    override suspend fun refresh(): PageResult<Int> {
        val recommendedResponse = recommendationsService.recommendationsPostsAndFlips(20, 0, currentPostUuid)
        val posts = recommendedResponse.data?.posts.orEmpty().map(::toPostWithMedia)
        // Keys are cleared only after the fetch returns, so a request that throws leaves the old
        // keys in place.
        localDatabase.deleteTableData()

        persistPosts(0, posts)

        // Both values are the post count, which from offset 0 equals the next offset that loadPage
        // would return.
        return PageResult(posts.size, posts.size)
    }
}

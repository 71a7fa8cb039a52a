/*
 * Builds a paging component chosen by an integer id: 0 gives a paging source over favorite posts,
 * 1 gives one over recommended posts, and any other value gives a remote mediator for posts. The
 * result is typed Any, so callers must cast it to whatever their id produces.
 */
package app.repository

import app.concurrency.ViewUtils
import app.data.dao.PostsPagingSource
import app.feed4.PostsRemoteMediator
import com.torribex.live.data.database.AppDatabase_Impl

class PagingSourceProvider(private val postRepositoryImpl: PostRepositoryImpl, private val id: Int): Function0<Any> {

    override fun invoke(): Any {
        return when (id) {
            // Favorites come out in remote-key currentIndex order. The source gets the DAO's
            // target cast to the generated database class, plus the tables it depends on,
            // including the media table the query itself does not read.
            0 -> {
                val database = postRepositoryImpl.database
                val feedDao = database.feedDao()
                PostsPagingSource(
                        feedDao,
                        ViewUtils.obtainRequest(
                                0,
                                "\n        SELECT tFavoritePosts.* " +
                                        "\n        FROM favorite_post_remote_key AS tKeys, favorite_posts AS tFavoritePosts" +
                                        "\n        WHERE tKeys.postUuid = tFavoritePosts.uuid" +
                                        "\n        ORDER BY tKeys.currentIndex ASC" +
                                        "\n    "
                        ),
                        feedDao.target as AppDatabase_Impl,
                        arrayOf("favorite_posts_media", "favorite_post_remote_key", "favorite_posts"),
                        0
                )
            }
            1 -> {
                val database = postRepositoryImpl.database
                val feedDao = database.subscriptionDao()
                // Recommended posts are ordered by their key index. The query drops any post
                // already keyed under the POST_FEED type and any post whose stream is non-empty.
                PostsPagingSource(
                        feedDao,
                        ViewUtils.obtainRequest(
                                0,
                                "\n        SELECT tPosts.* " +
                                        "\n        FROM remote_keys_recommendations_posts AS tKeys, publications AS tPosts" +
                                        "\n        WHERE tKeys.postUuid = tPosts.uuid and tPosts.uuid not in (select postUuid from remote_keys_posts where type = 'POST_FEED') and stream = ''" +
                                        "\n        ORDER BY tKeys.`index` ASC" +
                                        "\n    "
                        ),
                        feedDao.database,
                        arrayOf("post_media", "remote_keys_recommendations_posts", "publications", "remote_keys_posts"),
                        1
                )
            }
            else -> {
                // Any id besides 0 and 1, such as 2 or -1, lands here.
                PostsRemoteMediator(postRepositoryImpl.database)
            }
        }
    }
}

package app.recommendations

import app.data.dao.PostsQueryCallable
import app.flow.FeedFetchLambda
import app.flow.FlowOperator
import app.flow.ProfilePostsFlow
import app.repository.DeleteRemoteKeysCoroutine
import app.repository.FetchPostCoroutine
import app.repository.FlipFlowCoroutine
import app.repository.PostFlowCoroutine
import app.repository.PostsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import persistence.QueryFlows
import sql.QueryPool

class RecommendationsRepository(@JvmField val database: PostsRepository) {

    fun getRecommendedPager(postUuid: String): ProfilePostsFlow {
        val recommended = flow(FetchPostCoroutine(database, postUuid, null))
        return ProfilePostsFlow(recommended, FeedFetchLambda(database, postUuid, null, 2))
    }

    suspend fun deleteRemoteKeys(postId: String) {
        // Runs on the IO dispatcher, so callers may suspend from the main thread.
        withContext(Dispatchers.IO, DeleteRemoteKeysCoroutine(database, postId, null))
    }

    fun loadRecommendedPosts(postUuid: String): FlowOperator {
        val dao = database.database.publicationDao()
        // One placeholder, bound to postUuid and matched against the stream column; rows keep the
        // order of the remote key index.
        val query = QueryPool.acquire(
            1,
            "\n        SELECT tPosts.* \n        FROM remote_keys_recommendations_posts AS tKeys, publications AS tPosts\n        WHERE tKeys.postUuid = tPosts.uuid and stream = ?\n        ORDER BY tKeys.`index` ASC\n    "
        )
        query.bindString(1, postUuid)
        // post_media is watched even though the query does not read it, so media changes also
        // re-emit the list.
        val tables = arrayOf("post_media", "remote_keys_recommendations_posts", "publications")
        val callable = PostsQueryCallable(dao, query, 3)
        // Re-runs the query whenever one of the tables changes
        val posts = QueryFlows.createFlow(dao.db, true, tables, callable)
        return FlowOperator(posts, 7)
    }

    fun observePost(postUuid: String) =
        flow(PostFlowCoroutine(database, postUuid, null)).flowOn(Dispatchers.IO)

    fun observeFlip(flipsUuid: String) =
        flow(FlipFlowCoroutine(database, flipsUuid, null)).flowOn(Dispatchers.IO)

}

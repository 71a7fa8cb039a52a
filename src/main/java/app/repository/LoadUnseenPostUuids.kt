/*
 * Reads from the local Room database the uuids of recommended posts in one stream that are not yet
 * seen, ordered by their recommendation remote-key index.
 */
package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.data.dao.PostsQueryCallable
import androidx.room.RoomSQLiteQuery
import app.repository.PostRepositoryImpl as PostsRepository

class LoadUnseenPostUuids(
    private val repository: PostsRepository,
    private val limit: Int,
    private val stream: String?
) {
    suspend fun load(): List<String> {
        val postDao = repository.database.postDao()
        // The limit is applied inside the subquery before the isSeen filter, so with limit 10 and
        // 3 of those first 10 posts seen, 7 uuids come back.
        val query = RoomSQLiteQuery.acquire(
            """
        select uuid from (
            SELECT tPosts.uuid, tPosts.isSeen 
            FROM remote_keys_recommendations_posts AS tKeys, publications AS tPosts
            WHERE tKeys.postUuid = tPosts.uuid and stream = ?
            ORDER BY tKeys.`index` ASC
            LIMIT ?
        ) where isSeen = 0
    """, 2
        )
        
        if (stream == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, stream)
        }
        // Bind indexes are 1-based and match the two placeholders in order: the stream first, then
        // the limit.
        query.bindLong(2, limit.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(postDao.database, false, signal, PostsQueryCallable(postDao, query, 4)) as List<String>
    }
}

/*
 * Builds a paged flow of one stream's recommended flips. queryFlow binds the stream into a Room
 * query that joins remote keys to flips in key offset order, and Room's createFlow reruns it
 * whenever either table changes. flipsForStream passes that flow through toPagingFlow on the IO
 * dispatcher.
 */
package app.recommendations2

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.FlipsDao
import app.data.dao.FlipsQueryCallable
import app.repository.RecentsManager
import app.repository.StoryRepository
import com.torribex.live.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/*
 * RecommendationFlipsRepository's paged flips of a stream, moved out unchanged: FlipsQueryCallable does not compile yet and
 * ListFlipItem and toPagingFlow exist nowhere; nothing calls them.
 */
    fun RecommendationFlipsRepository.flipsForStream(stream: String): Flow<PagingData<ListFlipItem>> {
        // The cast requires the repository's database to be an AppDatabase, or it throws
        // ClassCastException.
        val ds = (database.db as AppDatabase).flipsDao()
        return queryFlow(ds, stream)
            .toPagingFlow()
            .flowOn(Dispatchers.IO)
    }

    private fun RecommendationFlipsRepository.queryFlow(
        dao: FlipsDao,
        stream: String,
    ): Flow<PagingSource<Int, ListFlipItem>> {
        // Its single argument, position 1, is the stream, so only that stream's key rows match;
        // offset is back-quoted because it is an SQL keyword.
        val query = RoomSQLiteQuery.acquire(
            // language=roomsql
            """
        SELECT tKeys.localUuid, tFlips.* 
        FROM recommendations_flips_remote_key AS tKeys, flips AS tFlips
        WHERE tKeys.flipsUuid = tFlips.uuid and stream = ?
        ORDER BY tKeys.`offset` ASC
    """, 1
        ).also { it.bindString(1, stream) }

        val db = dao._db
        // Both tables are watched, so a write to keys or flips re-queries; true runs each query in
        // a transaction.
        return CoroutinesRoom.createFlow(
            db, true, arrayOf(
                "recommendations_flips_remote_key",
                "flips"
            ), FlipsQueryCallable(dao, query, 4)
        )
    }

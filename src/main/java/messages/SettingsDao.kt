/*
 * Writes and clears the remote keys of recommended stories. Each write runs in a Room transaction.
 * Inserts ignore keys that are already stored, replaces upsert them, and deletes remove every key
 * of one stream.
 */
package messages

import androidx.room.EntityUpsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import app.data.dao.EntityInsertAdapter
import app.data.dao.MultiEntityUpdateAdapter
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.recommendations.RemoteKeyRecommendationStory

/**
 * Remote keys of the recommended stories (table remote_keys_recommendations_stories), one set per
 * opened media (the key's stream).
 */
class SettingsDao(private val database: AppDatabase) {
    // INSERT OR IGNORE: a key already stored for the stream stays as it is.
    private val insertAdapter = EntityInsertAdapter(database, 27)

    /**
     * Each key is inserted first, and a key that clashes with a stored row is updated in place
     * instead.
     */
    private val upsertAdapter = EntityUpsertionAdapter<Any>(
        EntityInsertAdapter(database, 28),
        MultiEntityUpdateAdapter(database, 21)
    )

    /**
     * One compiled delete statement is shared across calls and must be acquired and released
     * around each use.
     */
    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "delete from remote_keys_recommendations_stories where stream = ?"
    }

    suspend fun insertRecommendationStories(keys: List<RemoteKeyRecommendationStory>) {
        database.withTransaction { insertAdapter.insert(keys) }
    }

    suspend fun replaceRecommendationStories(keys: List<RemoteKeyRecommendationStory>) {
        database.withTransaction { upsertAdapter.upsert(keys) }
    }

    /**
     * Removes every key stored for the given stream, inside a transaction.
     */
    suspend fun deleteRecommendationStories(stream: String) {
        database.withTransaction {
            val statement = deleteStatement.acquire()
            try {
                statement.bindString(1, stream)
                statement.executeUpdateDelete()
            } finally {
                // The statement is released in finally, so it returns to the pool even when
                // binding or execution throws.
                deleteStatement.release(statement)
            }
        }
    }
}

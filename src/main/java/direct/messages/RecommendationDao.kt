package direct.messages

import androidx.room.EntityUpsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import app.data.dao.EntityInsertAdapter
import app.data.dao.MultiEntityUpdateAdapter
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.recommendations.RemoteKeyRecommendation

/**
 * Remote keys of the recommendations feed (table remote_keys_recommendations).
 */
class RecommendationDao(@JvmField val database: AppDatabase) {
    // Inserts, or updates the row of an id already stored. Kind 29 selects the adapters' default
    // statements, those of remote_keys_recommendations.
    @JvmField
    val insertAdapter = EntityUpsertionAdapter<Any>(
        EntityInsertAdapter(database, 29),
        MultiEntityUpdateAdapter(database, 29)
    )

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "delete from remote_keys_recommendations"
    }

    suspend fun insert(keys: List<RemoteKeyRecommendation>) {
        database.withTransaction { insertAdapter.upsert(keys) }
    }

    suspend fun deleteRemoteKeys() {
        database.withTransaction {
            val statement = deleteStatement.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                deleteStatement.release(statement)
            }
        }
    }
}

package app.data.dao

import androidx.room.CoroutinesRoom
import com.torribex.live.data.database.entities.flips.RecommendationsFlipsRemoteKeysEntity
import com.torribex.live.data.database.entities.flips.FlipsEntity

/** Deletes the recommended flips' keys of the stream (the DAO's statement, kind 14). */
suspend fun RecommendationsFlipsKeysDao.clearRemoteKeys(stream: String) {
    CoroutinesRoom.execute(source, true) {
        val statement = scope.acquire()
        statement.bindString(1, stream)
        try {
            source.beginTransaction()
            try {
                statement.executeUpdateDelete()
                source.setTransactionSuccessful()
            } finally {
                source.endTransaction()
            }
        } finally {
            scope.release(statement)
        }
    }
}

/** Stores the recommended flips' keys (the DAO's insert adapter, kind 18: a key already stored stays). */
suspend fun RecommendationsFlipsKeysDao.insertRemoteKeys(keys: List<RecommendationsFlipsRemoteKeysEntity>) {
    CoroutinesRoom.execute(source, true) {
        source.beginTransaction()
        try {
            target.insert(keys)
            source.setTransactionSuccessful()
        } finally {
            source.endTransaction()
        }
    }
}

/** Stores the flips, replacing the stored ones (FlipsDao.upsertFlips). */
suspend fun FlipsDao.insertFlips(flips: List<FlipsEntity>) = upsertFlips(flips)

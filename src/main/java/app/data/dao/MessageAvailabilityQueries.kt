package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.torribex.live.domain.models.direct.AvailableStatus

// The messages DAO's writes that mark a shared post or story as gone (AppDatabase.historyDao()),
// in the manner of AccountQueries.kt.

/** Marks the messages that share this post as showing a post that is no longer available. */
suspend fun MessagesDao.deletePostMessages(postUuid: String) {
    CoroutinesRoom.execute(database, true) {
        update(postCleanupAdapter, postUuid)
    }
}

/** Marks the messages that share this story as showing a story that is no longer available. */
suspend fun MessagesDao.deleteStoryRemainder(storyUuid: String) {
    CoroutinesRoom.execute(database, true) {
        update(replyCleanupAdapter, storyUuid)
    }
}

/**
 * Marks the shared story as no longer available in the messages that hold this story media (the
 * messages are found through message_media).
 */
suspend fun MessagesDao.deleteMediaRemainder(storyUuid: String, mediaUuid: String) {
    CoroutinesRoom.execute(database, true) {
        database.runInTransaction {
            val query = RoomSQLiteQuery.acquire("select messageUuid from message_media where uuid = ?", 1)
            query.bindString(1, mediaUuid)
            val messageUuids = ArrayList<String>()
            val cursor = database.query(query, null)
            try {
                while (cursor.moveToNext()) {
                    messageUuids.add(cursor.getString(0))
                }
            } finally {
                cursor.close()
                query.release()
            }
            val statement = database.compileStatement("update message_stories set storyAvailable = ? where uuid = ? and messageUuid = ?")
            try {
                for (messageUuid in messageUuids) {
                    statement.bindString(1, AvailableStatus.NOT_AVAILABLE.name)
                    statement.bindString(2, storyUuid)
                    statement.bindString(3, messageUuid)
                    statement.executeUpdateDelete()
                }
            } finally {
                statement.close()
            }
        }
    }
}

// Binds NOT_AVAILABLE and the key to the statement's two places and runs it in a transaction.
private fun MessagesDao.update(adapter: ModificationStatement, key: String) {
    val statement = adapter.acquire()
    statement.bindString(1, AvailableStatus.NOT_AVAILABLE.name)
    statement.bindString(2, key)
    try {
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    } finally {
        adapter.release(statement)
    }
}

package app.repository

import app.data.dao.MessagesDao
import java.util.concurrent.Callable

/**
 * Stores a story's availability ("update message_stories set storyAvailable = ? where uuid = ?"):
 * the statement sets it on every message that carries the story, the given messages included.
 */
class AvailableStatusTask(
    private val dao: MessagesDao,
    private val messageUuids: List<String>,
    private val status: String,
    private val storyUuid: String,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.replyCleanupAdapter.acquire()
        statement.bindString(1, status)
        statement.bindString(2, storyUuid)
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.replyCleanupAdapter.release(statement)
        }
    }
}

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
    // Set by the post constructor: the one message that shares the post.
    private var postMessageUuid: String? = null

    /**
     * Stores a shared post's availability on the message that shares it ("update message_posts
     * set postAvailable = ? where postUuid = ? and messageUuid = ?", FetchPublication).
     */
    constructor(dao: MessagesDao, status: String, postUuid: String, messageUuid: String) :
        this(dao, listOf(messageUuid), status, postUuid) {
        postMessageUuid = messageUuid
    }

    override fun call() {
        val postMessage = postMessageUuid
        val adapter = if (postMessage != null) dao.storyCleanupAdapter else dao.replyCleanupAdapter
        val statement = adapter.acquire()
        statement.bindString(1, status)
        statement.bindString(2, storyUuid)
        if (postMessage != null) statement.bindString(3, postMessage)
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            adapter.release(statement)
        }
    }
}

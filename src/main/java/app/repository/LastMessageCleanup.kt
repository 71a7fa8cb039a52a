/*
 * Runs MessageQueryCallable inside a Room transaction, then looks up the stored history record. It
 * refreshes the owning dialog only when that record's message is marked as the last one.
 */
package app.repository

import app.data.dao.MessageQueryCallable
import androidx.room.CoroutinesRoom

class LastMessageCleanup(
    private val repository: DialogRepository,
    private val dialogUuid: String,
    private val serverUuid: String
) {

    suspend fun run() {
        val database = repository.database
        val historyDao = database.historyDao()
        CoroutinesRoom.execute(
            historyDao.database, true,
            MessageQueryCallable(historyDao, serverUuid, dialogUuid, 1)
        )
        // This lookup runs after the transaction completes, so it sees the state the callable left
        // behind.
        val media = database.historyDao().findByServerUuid(dialogUuid)
        if (media != null) {
            val message = media.message
            // Only the dialog's last message affects the dialog itself
            if (message != null && message.isLastMessage) {
                repository.updateDialog(message.dialogUuid)
            }
        }
    }
}

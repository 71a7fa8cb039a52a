/*
 * Fetches up to 30 messages for chatId at a cursor and stores the converted entities in one Room
 * transaction, then starts media prefetch on scope. Null data becomes an empty list, and
 * exceptions are printed and swallowed, so callers never see a failure.
 */
package chat.sync

import androidx.room.withTransaction
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.DirectService
import direct.messages.MessageStore
import kotlinx.coroutines.CoroutineScope

class FetchMessagesBlock(
    private val repository: MessageStore,
    private val chatId: String,
    private val cursor: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        try {
            val response = (repository.first as DirectService).getMessages(30, chatId, null, cursor, null)
            val payload = response.data
            val mediaList = payload?.items ?: emptyList()
            val db = repository.database as AppDatabase
            db.withTransaction {
                // Conversion here is keyed by cursor rather than chatId.
                val entities = repository.loadMessages(cursor, mediaList)

                db.historyDao().insertAllInTransaction(entities)

                repository.prefetchMedia(scope, entities)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

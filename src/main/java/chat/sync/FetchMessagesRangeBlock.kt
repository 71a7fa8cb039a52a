/*
 * Requests up to 30 messages through getMessagesRange and writes the converted entities in one
 * Room transaction, with the DAO calls keyed by cursor. isLastPage is decided from cursor and the
 * returned items before the transaction opens. fetchHidden runs only when that check is true.
 * Failures are printed and not rethrown.
 */
package chat.sync

import androidx.room.withTransaction
import app.support.AppUtils
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.DirectService
import direct.messages.MessageStore
import kotlinx.coroutines.CoroutineScope

class FetchMessagesRangeBlock(
    private val repository: MessageStore,
    private val chatId: String,
    private val cursor: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        try {
            val response = (repository.first as DirectService).getMessagesRange(30, chatId, cursor)
            val payload = response.data
            val mediaList = payload?.items ?: emptyList()
            // This is computed outside the transaction from the raw response, so an empty or
            // null-data response still reaches this check with an empty list.
            val isLastPage = repository.isLastPage(cursor, mediaList)
            
            val db = repository.database as AppDatabase
            db.withTransaction {
                val entities = repository.loadMessages(cursor, mediaList)
                AppUtils.fetchRemote(db.historyDao(), cursor)
                db.historyDao().insertAllInTransaction(entities)
                db.historyDao().markDialogSeen(cursor)
                
                if (isLastPage) {
                    AppUtils.fetchHidden(db.historyDao(), cursor)
                }
                repository.prefetchMedia(scope, entities)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Refreshes up to 30 messages for chatId at cursor and applies them in one Room transaction.
 * Entities are inserted only when the response had items, but markDialogSeen and prefetchMedia run
 * after every successful request. fetchHidden runs only on the last page. Exceptions are printed
 * and swallowed.
 */
package chat.sync

import androidx.room.withTransaction
import app.support.AppUtils
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.DirectService
import direct.messages.MessageStore
import kotlinx.coroutines.CoroutineScope

class RefreshMessagesBlock(
    private val repository: MessageStore,
    private val chatId: String,
    private val cursor: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        try {
            // chatId is the third argument here, while the other blocks pass it second or fourth.
            val response = (repository.first as DirectService).getMessages(30, null, chatId, cursor, null)
            val payload = response.data
            val mediaList = payload?.items ?: emptyList()
            val isLastPage = repository.isLastPage(cursor, mediaList)
            
            val db = repository.database as AppDatabase
            db.withTransaction {
                val entities = repository.loadMessages(cursor, mediaList)
                // Only store when the server returned any messages
                if (mediaList.isNotEmpty()) {
                    db.historyDao().insertAllInTransaction(entities)
                }
                // This runs even when mediaList is empty, so an empty refresh still marks the
                // dialog.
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

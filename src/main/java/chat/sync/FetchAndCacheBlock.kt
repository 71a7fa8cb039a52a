/*
 * Loads the latest page of up to 60 messages for chatId from the DirectService behind the store
 * and converts the items with loadMessages. It then writes them in one Room transaction. Null
 * response data counts as an empty item list. Unlike the sibling blocks, a failure is printed and
 * then rethrown.
 */
package chat.sync

import androidx.room.withTransaction
import app.support.AppUtils
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.DirectService
import direct.messages.MessageStore
import kotlinx.coroutines.CoroutineScope

class FetchAndCacheBlock(
    private val repository: MessageStore,
    private val chatId: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        try {
            val response = (repository.first as DirectService).getMessages(60, null, null, chatId, null)
            val payload = response.data
            val mediaList = payload?.items ?: emptyList()
            val messages = repository.loadMessages(chatId, mediaList)
            
            val db = repository.database as AppDatabase
            // Room runs these steps as one transaction, so an exception inside any of them rolls
            // back all of the DAO writes.
            db.withTransaction {
                AppUtils.fetchRemote(db.historyDao(), chatId)
                db.historyDao().insertAllInTransaction(messages)
                db.historyDao().markDialogSeen(chatId)
                
                AppUtils.fetchHidden(db.historyDao(), chatId)
                repository.prefetchMedia(scope, messages)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}

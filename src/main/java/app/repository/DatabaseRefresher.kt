package app.repository

import androidx.room.CoroutinesRoom
import app.data.dao.AccountWriteTask
import app.data.dao.loadOtherAccounts
import storage.DatabaseRepository

class DatabaseRefresher(
    private val holder: DatabaseRepository,
) {
    suspend fun refresh() {
        holder.database.accountDao().run {
            // The accounts are read before the tables are cleared, then written back.
            loadOtherAccounts("").also {
                holder.database.clearAllTables()
                CoroutinesRoom.execute(database, true, AccountWriteTask(this, 0, it))
            }
        }
    }
}

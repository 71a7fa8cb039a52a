package app.repository

import storage.DatabaseRepository

class DatabaseRefresher(
    private val holder: DatabaseRepository,
) {
    suspend fun refresh() {
        holder.database.appDao().run {
            // Logins are read before the tables are cleared, then passed to deleteAll.
            getAllLogins("").also {
                holder.database.clearAllTables()
                deleteAll(it)
            }
        }
    }
}

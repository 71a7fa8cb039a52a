/*
 * Runs DatabaseRefresher's read, clear and write-back of accounts inside one Room withTransaction
 * block.
 */
package app.repository

import androidx.room.withTransaction
import storage.DatabaseRepository

class DatabaseTask(
    private val holder: DatabaseRepository,
) {
    suspend fun run() {
        holder.database.withTransaction {
            DatabaseRefresher(holder).refresh()
        }
    }
}

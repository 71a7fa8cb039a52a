package app.transaction

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Runs a database task in one transaction off the caller's thread. */
object TransactionRunner {
    suspend fun <T> perform(database: RoomDatabase, task: Callable<T>): T =
        CoroutinesRoom.execute(database, true, task)
}

/*
 * Runs a Room query that returns up to 100 search_entities rows of any type, highest id first,
 * after skipping offset rows.
 */
package app.feed4

import android.os.CancellationSignal
import app.data.dao.DatabaseDaos
import app.data.dao.SearchCallable
import app.concurrency.ViewUtils
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom

public class SearchEntitiesQueryCoroutine(
  private val dao: DatabaseDaos,
  private val offset: Int,
) {
  public suspend operator fun invoke(): List<com.torribex.live.data.database.entities.SearchEntity> {
    val query: RoomSQLiteQuery =
        ViewUtils.obtainRequest(2,
        "SELECT * FROM search_entities ORDER BY id DESC LIMIT ? OFFSET ?")
    // Placeholders are bound by 1-based index, the limit of 100 first and then the offset; offset
    // 0 gives the 100 highest ids.
    query.bindLong(1, 100)
    query.bindLong(2, offset.toLong())
    val signal: CancellationSignal = CancellationSignal()
    // The query runs without a transaction, and the signal lets Room cancel it when the coroutine
    // is cancelled.
    return CoroutinesRoom.execute(dao.database, false, signal, SearchCallable(dao, query, 0)) as List<com.torribex.live.data.database.entities.SearchEntity>
  }
}

/*
 * Runs a Room query that returns up to 100 search_entities rows of one type, highest id first,
 * after skipping offset rows.
 */
package app.feed4

import android.os.CancellationSignal
import app.data.dao.DatabaseDaos
import app.data.dao.SearchCallable
import app.concurrency.ViewUtils
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import com.torribex.live.domain.models.SearchItemType

public class SearchEntitiesByTypeQueryCoroutine(
  private val dao: DatabaseDaos,
  private val offset: Int,
  private val itemType: SearchItemType,
) {
  public suspend operator fun invoke(): List<com.torribex.live.data.database.entities.SearchEntity> {
    val typeId: Int = itemType.id
    // The count passed first matches the three ? placeholders, which are bound by 1-based index
    // below.
    val query: RoomSQLiteQuery =
        ViewUtils.obtainRequest(3,
        "SELECT * FROM search_entities WHERE type = ? ORDER BY id DESC LIMIT ? OFFSET ?")
    query.bindLong(1, typeId.toLong())
    // The page size is fixed at 100; with offset 200 the query returns the 201st to 300th matching
    // rows.
    query.bindLong(2, 100)
    query.bindLong(3, offset.toLong())
    val signal: CancellationSignal = CancellationSignal()
    // The query runs outside a transaction, and the CancellationSignal lets Room abort it when the
    // calling coroutine is cancelled.
    return CoroutinesRoom.execute(dao.database, false, signal, SearchCallable(dao, query, 1)) as List<com.torribex.live.data.database.entities.SearchEntity>
  }
}

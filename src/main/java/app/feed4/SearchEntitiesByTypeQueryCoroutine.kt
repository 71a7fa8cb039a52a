package app.feed4

import android.os.CancellationSignal
import app.data.dao.DatabaseDaos
import app.data.dao.SearchCallable
import app.concurrency.ViewUtils
import app.di2.RoomSqlQuery
import app.repository.DatabaseCoroutines
import com.torribex.live.domain.models.SearchItemType

public class SearchEntitiesByTypeQueryCoroutine(
  private val dao: DatabaseDaos,
  private val offset: Int,
  private val itemType: SearchItemType,
) {
  public suspend operator fun invoke(): List<com.torribex.live.data.database.entities.SearchEntity> {
    val typeId: Int = itemType.id
    // The first argument matches the three ? placeholders.
    val query: RoomSqlQuery =
        ViewUtils.obtainRequest(3,
        "SELECT * FROM search_entities WHERE type = ? ORDER BY id DESC LIMIT ? OFFSET ?")
    // Binding order follows the placeholders: type, then limit, then offset. Offset 100 with limit
    // 100 gives the second page of that type.
    query.bind(1, typeId)
    query.bind(2, 100)
    query.bind(3, offset)
    val signal: CancellationSignal = CancellationSignal()
    return DatabaseCoroutines.execute(dao.database, false, signal, SearchCallable(dao, query, 1))
  }
}

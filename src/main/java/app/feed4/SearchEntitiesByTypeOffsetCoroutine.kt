/*
 * Loads one page of locally stored search entities of a single item type at a given offset. It
 * runs the Room query on the IO dispatcher through SearchEntitiesByTypeQueryCoroutine.
 */
package app.feed4

import app.data.dao.DatabaseDaos
import com.torribex.live.domain.models.SearchItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class SearchEntitiesByTypeOffsetCoroutine(
  private val dao: DatabaseDaos,
  private val itemType: SearchItemType,
) {
  public suspend operator fun invoke(offset: Int): List<com.torribex.live.data.database.entities.SearchEntity> =
      withContext(Dispatchers.IO) {
    SearchEntitiesByTypeQueryCoroutine(dao, offset, itemType).invoke()
  }
}

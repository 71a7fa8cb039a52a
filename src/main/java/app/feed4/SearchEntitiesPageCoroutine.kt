/*
 * Loads one page of all locally stored search entities at an offset, switching to the IO
 * dispatcher and handing the work to SearchEntitiesQueryCoroutine.
 */
package app.feed4

import app.data.dao.DatabaseDaos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class SearchEntitiesPageCoroutine(
  private val dao: DatabaseDaos,
) {
  public suspend operator fun invoke(offset: Int): List<com.torribex.live.data.database.entities.SearchEntity> =
      withContext(Dispatchers.IO) {
    SearchEntitiesQueryCoroutine(dao, offset).invoke()
  }
}

package app.feed4

import com.torribex.live.data.services.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class TagSearchCoroutine(
  private val searchService: SearchService,
  private val tag: String,
) {
  /**
   * Runs the tag lookup on the IO dispatcher. A null cursor is passed on unchanged.
   */
  public suspend operator fun invoke(cursor: String?): FindByTagResponseModel =
      withContext(Dispatchers.IO) {
    searchService.findByTag(tag, cursor)
  }
}

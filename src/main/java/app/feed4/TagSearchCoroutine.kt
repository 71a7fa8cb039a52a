/*
 * Fetches one page of publications that match a tag, calling SearchService on the IO dispatcher
 * with the given cursor and a page size of 100. SearchFlow uses it for every tab except tab 1.
 */
package app.feed4

import com.torribex.live.data.models.requests.SearchByTagRequest
import com.torribex.live.data.services.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class TagSearchCoroutine(
  private val searchService: SearchService,
  private val tag: String,
) {
  public suspend operator fun invoke(cursor: String?): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.PostsResponse, com.torribex.live.data.models.responses.PostData, com.torribex.live.domain.models.Publication> =
      withContext(Dispatchers.IO) {
    searchService.findByTag(SearchByTagRequest(tag, cursor, 100))
  }
}

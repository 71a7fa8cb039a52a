/*
 * Fetches one page of profile search results for a cursor on the IO dispatcher. It builds a new
 * FindProfileCoroutine that sends the cursor as its filter, so results arrive 50 at a time.
 */
package app.feed4

import com.torribex.live.data.services.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class SearchProfilesCoroutine(
  private val searchService: SearchService,
  private val searchString: String,
) {
  public suspend operator fun invoke(cursor: String?): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.SearchProfilesData, com.torribex.live.data.models.responses.ProfileData, com.torribex.live.domain.models.Profile> =
      withContext(Dispatchers.IO) {
    FindProfileCoroutine(searchService, searchString, cursor).invoke()
  }
}

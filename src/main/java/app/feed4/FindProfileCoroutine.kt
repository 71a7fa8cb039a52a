/*
 * Searches profiles by text through SearchService, asking for at most 50 results per request.
 */
package app.feed4

import com.torribex.live.data.models.requests.SearchRequest
import com.torribex.live.data.services.SearchService

public class FindProfileCoroutine(
  private val searchService: SearchService,
  private val query: String,
  private val filter: String?,
) {
  /**
   * The filter is sent as lastId, so it works as the paging cursor; SearchProfilesCoroutine passes
   * its cursor in here.
   */
  public suspend operator fun invoke(): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.SearchProfilesData, com.torribex.live.data.models.responses.ProfileData, com.torribex.live.domain.models.Profile> =
    searchService.findProfile(
      SearchRequest(
      searchString = query,
      lastId = filter,
      limit = 50,
    ))
}

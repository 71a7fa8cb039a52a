package app.feed4

import com.torribex.live.data.models.requests.SearchRequest
import com.torribex.live.data.services.SearchService

public class FindProfileCoroutine(
  private val searchService: SearchService,
  private val query: String,
  private val filter: String?,
) {
  /**
   * The page size is fixed at 50. This does not switch dispatcher, so the caller picks the thread.
   */
  public suspend operator fun invoke(): FindeProfileResponseModel =
    searchService.findProfile(
      SearchRequest(
      query = query,
      filter = filter,
      size = 50,
    ))
}

/*
 * Requests top search results from the search service and maps each returned profile to its value.
 */
package app.repository

import com.torribex.live.data.models.requests.SearchTopRequest
import com.torribex.live.data.models.responses.ProfileData

class SearchTopsLoader(private val repository: SearchHistoryRepository) {

  suspend fun loadTops(): List<Any> {
    val response = repository.searchService.findTop(SearchTopRequest(null, 100))

    // A response without data yields an empty list instead of failing.
    val profiles = response.data?.items ?: emptyList<ProfileData>()
    return profiles.map { it.toValue() }
  }
}

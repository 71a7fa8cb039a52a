/*
 * Binds a tag and query to a search-service lookup; invoke sends both plus a fixed 100, running on
 * the caller's dispatcher.
 */
package app.feed4

import com.torribex.live.data.models.requests.SearchByTagRequest
import com.torribex.live.data.services.SearchService

class FindByTagCoroutine(
    private val searchService: SearchService,
    private val tag: String,
    private val query: String
) {
    suspend operator fun invoke() = searchService.findByTag(SearchByTagRequest(tag, query, 100))
}

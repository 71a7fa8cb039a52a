/*
 * Binds a query to a tag search that runs on the IO dispatcher; each invoke passes its integer s
 * with the query and a fixed 50.
 */
package app.feed4

import com.torribex.live.data.models.requests.SearchTagsRequest
import com.torribex.live.data.services.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindTagDispatchCoroutine(
    private val searchService: SearchService,
    private val query: String
) {
    suspend operator fun invoke(s: Int) = withContext(Dispatchers.IO) {
        searchService.findTag(SearchTagsRequest(query, s, 50))
    }
}

/*
 * Sets up a paging loader for search. It picks the page-fetching coroutine once, at construction,
 * from the focused tab index, and passes 1 as onNextPageKey.
 */
package app.feed4

import app.repository.PagingLoader
import com.torribex.live.data.services.SearchService

public class SearchFlow(
  query: String,
  public val searchService: SearchService,
  focusedTabIndex: Int,
) : PagingLoader<RemoteMedia, KeyRemoteMedia, String>(
    // Tab 1 searches profiles, every other tab searches by tag.
    onDataCoroutine =
        if (focusedTabIndex == 1) {
          SearchProfilesCoroutine(searchService,
              query)
        } else {
          TagSearchCoroutine(searchService, query)
        },
    onNextPageKey = 1,
)

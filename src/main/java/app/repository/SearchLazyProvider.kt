/*
 * Builds a search source on invocation, choosing its kind by an integer type.
 */
package app.repository

import app.loaders.SearchLoader
import app.paging.PostPager
import app.paging.SearchPager
import app.sources.LoaderSource

class SearchLazyProvider(val query: String, val repository: SearchHistoryRepository, val type: Int): kotlin.jvm.functions.Function0<Any?> {

  /**
   * Swaps the argument order and fixes type 0.
   */
  constructor(repository: SearchHistoryRepository, query: String) : this(query, repository, 0)

  override fun invoke(): Any? {
    // Type 0 gives a loader source, 1 and 2 give search pagers differing only in their last
    // argument, and any other value gives a post pager.
    return when (type) {
      0 -> LoaderSource(SearchLoader(repository, query, null, 3))
      1 -> SearchPager(query, repository.searchService, 0)
      2 -> SearchPager(query, repository.searchService, 1)
      else -> PostPager(query, repository.searchService)
    }
  }
}

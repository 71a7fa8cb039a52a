package app.feed4

import app.repository.PagingLoader
import com.torribex.live.domain.models.SearchItem

/**
 * The recent searches read page by page from the database (kind 2, PagingLoader's database
 * paging): the page coroutine reads the stored entries from an offset, newest first.
 */
class SearchEntitiesPagingSource(page: SearchEntitiesPageCoroutine, kind: Int) :
    PagingLoader<Nothing, Nothing, SearchItem>({ offset -> page(offset as Int) }, kind)

package paging

import app.paging4.PageResult
import app.paging4.Pager

/**
 * An offset pager whose pages are stored in the database: countPage counts what is stored (the
 * refresh) and loadPage fetches the page at an offset and returns the next offset.
 */
abstract class PagingSourceBase : Pager<Int, Any>() {

    abstract suspend fun countPage(): PageResult<Int>

    abstract suspend fun loadPage(index: Int): Int

    override suspend fun refresh(): PageResult<Int> = countPage()

    override suspend fun load(key: Int): Int? = loadPage(key)
}

/*
 * Outcome of a page fetch: the item count plus the neighbouring page keys.
 */
package app.paging4

data class PageResult<K>(
    val pageListSize: Int,
    val nextKey: K?,
    val prevKey: K? = null,
)

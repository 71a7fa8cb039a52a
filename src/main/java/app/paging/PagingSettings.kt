package app.paging

/**
 * The page cursor of a BaseSyncTask. Kind 6 counts items from 0 (the request takes an offset),
 * other kinds count pages from 1.
 */
class PagingSettings(val kind: Int) {

    var page: Int = if (kind == 6) 0 else 1

    fun currentPage(): Int = page

    fun onPageLoaded(items: List<*>) {
        page += if (kind == 6) items.size else 1
    }
}

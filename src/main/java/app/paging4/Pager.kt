package app.paging4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Loads pages of T by key: refresh() loads the first page, load(key) the page at key and returns
 * the key after it. loadPage and refreshPage drive it; mutex keeps one load at a time.
 */
abstract class Pager<K, T> {
    var nextKey: K? = null
    val mutex = Mutex()
    val state = MutableStateFlow<PageResultState>(Loading)

    abstract suspend fun load(key: K): K?

    abstract suspend fun refresh(): PageResult<K>
}

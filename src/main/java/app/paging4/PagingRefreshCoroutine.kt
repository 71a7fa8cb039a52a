/*
 * Reloads from the start, moving state from Loading to EmptyPage, LoadedPage or LoadError.
 */
package app.paging4

import kotlinx.coroutines.sync.withLock

suspend fun <K, T> Pager<K, T>.refreshPage() {
    // Cleared before locking, so loadPage returns early while the refresh waits or runs.
    nextKey = null
    state.value = Loading
    mutex.withLock {
        try {
            val page = refresh()

            if (page.pageListSize == 0) {
                state.value = EmptyPage
            } else {
                state.value = LoadedPage
            }
            nextKey = page.nextKey
        } catch (e: Exception) {
            state.value = LoadError(e)
        }
    }
}

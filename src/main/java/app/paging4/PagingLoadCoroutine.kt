/*
 * Fetches the page after nextKey, skipping when no key remains or when another load or refresh
 * already holds the mutex.
 */
package app.paging4

import kotlinx.coroutines.sync.withLock

suspend fun<K, T> Pager<K, T>.loadPage() {
    val key = nextKey ?: return

    if (mutex.isLocked) {
        return
    }

    mutex.withLock {
        try {
            val page = load(key)

            nextKey = page
        } catch (e: Exception) {
            // A failed load leaves nextKey unchanged
        }
    }
}

/*
 * Loads the store's current page unless isActive is set or the scope lock is taken, passes the
 * items to handleItems and the store, and releases the lock in finally.
 */
package app.base

import kotlinx.coroutines.CancellationException

suspend fun <T> BaseSyncTask<Int, T>.PageRefreshCoroutine() {
    if (isActive) return

    with(scope) { if (isLocked) return; lock() }

    try {

        // An empty result sets isActive, which stops later refreshes until something clears it.
        val newItems = handleResult(store.currentPage()).apply { isActive = isEmpty() }

        // the store's start page: 0 for kind 6, otherwise 1
        if (store.currentPage() == if (store.kind == 6) 0 else 1) {
            run()
            setLoading(newItems.isEmpty())
        }
        handleItems(store.currentPage(), newItems)
        store.onPageLoaded(newItems)

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        scope.unlock()
    }
}

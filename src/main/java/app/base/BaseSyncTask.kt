package app.base

import app.paging.PagingSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Base for tasks that hold a store and a scope; subclasses supply run, handleItems and
 * handleResult. K is the page key (an Int for every subclass), T the item type.
 */
abstract class BaseSyncTask<K, T>(val store: PagingSettings) {

    val scope: Mutex = Mutex(false)
    var isActive: Boolean = false

    /**
     * Loads the store's current page on the IO dispatcher (PageRefreshCoroutine).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute() {
        withContext(Dispatchers.IO) { (this@BaseSyncTask as BaseSyncTask<Int, T>).PageRefreshCoroutine() }
    }

    /**
     * Same pattern as execute, but starts PageClearCoroutine, once a load under way has ended: its
     * store goes back to the start page under the lock (else the reload, finding the lock taken, was dropped).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun refresh() {
        scope.withLock { isActive = false; store.page = if (store.kind == 6) 0 else 1 }
        withContext(Dispatchers.IO) { (this@BaseSyncTask as BaseSyncTask<Int, T>).PageClearCoroutine() }
    }

    abstract suspend fun run()
    abstract suspend fun handleItems(page: K, items: List<T>)
    abstract suspend fun handleResult(page: K): List<T>
    open fun setLoading(loading: Boolean) {}
}

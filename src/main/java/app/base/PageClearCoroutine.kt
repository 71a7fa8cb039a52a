/*
 * Clears isActive, rewinds the store's page to its start, then calls execute.
 */
package app.base

suspend fun <T> BaseSyncTask<Int, T>.PageClearCoroutine() {
    isActive = false
    store.page = if (store.kind == 6) 0 else 1
    execute()
}

/*
 * Runs one load under the owner's lock: loadPosts, then runBatch and onListLoaded, stopping early
 * on a null or empty result.
 */
package app.coroutines

import kotlinx.coroutines.sync.withLock

class LoadPostsCoroutine(private val outer: BasePostsViewModel, private val pageSize: Int) {
    suspend fun run() {
        outer.lock.withLock {
            val list = outer.loadPosts(pageSize)
            if (list.isNullOrEmpty()) return
            outer.repository.runBatch(list)
            outer.onListLoaded()
        }
    }
}

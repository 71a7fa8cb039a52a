/*
 * Loads one page for the request and registers the source's observer on its database first. Any
 * Exception is returned wrapped in C1_2 instead of being thrown.
 */
package cache.load

import K1.B1_2
import K1.C1_2
import K1.F1_2
import a.R
import app.data.dao.PostsPagingSource

class PageLoader(private val repository: PostsPagingSource, private val request: B1_2) {
    suspend fun load(): F1_2 {
        val database = repository.database
        repository.observer.register(database)
        val pendingCount = repository.pendingCount.get()
        return try {
            // A pending count of -1 loads through database.R with loadInTransaction. Any other
            // count is passed to loadPage.
            if (pendingCount == -1) {
                database.R { repository.loadInTransaction(request) }
            } else {
                repository.loadPage(request, pendingCount)
            }
        } catch (e: Exception) {
            C1_2(e)
        }
    }
}

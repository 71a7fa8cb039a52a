/*
 * Sets a non-empty search query, or emits a Unit event when it is empty.
 */
package app.collect

internal suspend fun EditPostBase.QueryEmitter(query: String) {
    if (query.isNotEmpty()) {
        searchQuery.value = query
    } else {
        events.emit(Unit)
    }
}

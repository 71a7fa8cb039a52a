/*
 * Sorts the current selection with a content item comparator, then emits the sorted paths as one
 * photo URI action.
 */
package app.media4

import app.coordinator.ContentItemComparator

class SelectedUrisCollector(private val owner: BaseMediaViewModel) {
    suspend operator fun invoke() {
        val items = owner.items.sortedWith(ContentItemComparator(5))
        val list = items.map { it.path }
        owner.eventFlow.emit(PhotoUris(list.toTypedArray()))
    }
}

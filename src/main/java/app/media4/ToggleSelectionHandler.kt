/*
 * Handles a tap on a photo. Outside selection mode it emits just that photo's path. Otherwise it
 * toggles the item in the shared selected list and republishes the non-empty and under-limit
 * flags.
 */
package app.media4

import app.holders.PhotoContentItem

class ToggleSelectionHandler(
    private val owner: BaseMediaViewModel,
    private val item: PhotoContentItem
) {
    suspend operator fun invoke() {
        val selectionMode = owner.selectionMode.value as Boolean
        // Outside selection mode the tapped photo is opened on its own.
        if (!selectionMode) {
            owner.eventFlow.emit(PhotoUris(arrayOf(item.path)))
            return
        }
        val newSelected = !item.isSelected
        val items = owner.items
        // Deselecting always goes ahead, but selecting is skipped at the limit: with a limit of 3
        // and 3 already selected, nothing changes.
        if (!newSelected || items.size < owner.computeItemCount()) {
            item.isSelected = newSelected
            if (newSelected) {
                items.add(item)
                item.selectedNumber = items.size
            } else {
                items.remove(item)
                item.selectedNumber = 0
            }
            owner.loadingState.emit(items.isNotEmpty())
            owner.limitNotExceeded.emit(owner.items.size < owner.computeItemCount())
        }
    }
}

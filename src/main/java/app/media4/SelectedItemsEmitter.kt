/*
 * Publishes a given list of photo items to the view model's selected-items flow.
 */
package app.media4

import app.holders.PhotoContentItem

class SelectedItemsEmitter(private val owner: BaseMediaViewModel) {
    suspend operator fun invoke(items: List<PhotoContentItem>) {
        owner.selectedItems.emit(items)
    }
}

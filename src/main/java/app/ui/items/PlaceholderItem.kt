/*
 * Diff list entry carrying no data; as a plain class it compares by reference, so only the same
 * instance matches in either check.
 */
package app.ui.items

import app.adapters.DiffComparable
import app.adapters.DiffItem

class PlaceholderItem : DiffItem {

    override fun getKey(newItem: Any?): Any? {
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is PlaceholderItem && item == this
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is PlaceholderItem && item == this
    }
}

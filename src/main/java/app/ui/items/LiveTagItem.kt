/*
 * Diff list entry for a live tag whose identity and content checks both use full equality, so a
 * changed count marks a different item.
 */
package app.ui.items

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class LiveTagItem(val tag: String, val count: Long) : DiffItem {

    override fun getKey(newItem: Any?): Any? {
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is LiveTagItem && item == this
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is LiveTagItem && item == this
    }
}

/*
 * A single placeholder row for diffed lists: every PlaceholderItem counts as the same item with
 * the same content, and it supplies no change key.
 */
package app.search2

import app.adapters.DiffComparable
import app.adapters.DiffItem

object PlaceholderItem : DiffItem {
    override fun isSame(item: DiffComparable): Boolean {
        return item is PlaceholderItem
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is PlaceholderItem && item == this
    }

    override fun getKey(any: Any?): Any? {
        return null
    }
}

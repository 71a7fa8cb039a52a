/*
 * A single spacer row for diffed lists: every SpacerItem matches in identity and content, and it
 * never supplies a change key.
 */
package app.search2

import app.adapters.DiffComparable
import app.adapters.DiffItem

object SpacerItem : DiffItem {
    override fun getKey(any: Any?): Any? {
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is SpacerItem
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SpacerItem
    }
}

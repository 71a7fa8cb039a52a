/*
 * Diff item that reports every compared item as the same item with unchanged content.
 */
package account

import app.adapters.DiffComparable
import app.adapters.DiffItem

object AlwaysSameComparator : DiffItem {
    override fun getKey(data: Any?) = null

    override fun isSame(item: DiffComparable): Boolean {
        return true
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return true
    }
}

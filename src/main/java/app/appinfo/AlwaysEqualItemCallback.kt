/*
 * Diff item that treats every compared item as the same, with unchanged content.
 */
package app.appinfo

import app.adapters.DiffComparable
import app.adapters.DiffItem

object AlwaysEqualItemCallback : DiffItem {
    override fun isSame(item: DiffComparable): Boolean = true

    override fun isSameContent(item: DiffComparable): Boolean = true
}

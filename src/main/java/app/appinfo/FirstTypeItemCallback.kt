/*
 * Diff marker that matches only itself, for both identity and content checks.
 */
package app.appinfo

import app.adapters.DiffComparable
import app.adapters.DiffItem

object FirstTypeItemCallback : DiffItem {
    override fun isSame(item: DiffComparable) = item is FirstTypeItemCallback

    override fun isSameContent(item: DiffComparable) = item is FirstTypeItemCallback
}

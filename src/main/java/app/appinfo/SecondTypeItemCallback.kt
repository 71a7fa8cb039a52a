/*
 * Diff marker that matches only itself, for both identity and content checks.
 */
package app.appinfo

import app.adapters.DiffComparable
import app.adapters.DiffItem

object SecondTypeItemCallback : DiffItem {
    override fun isSame(item: DiffComparable) = item is SecondTypeItemCallback

    override fun isSameContent(item: DiffComparable) = item is SecondTypeItemCallback
}

/*
 * A single header row: any two header items count as the same item with the same content, with no
 * key.
 */
package app.profile.other

import app.adapters.DiffComparable
import app.adapters.DiffItem

object ProfileHeaderItem : DiffItem {

    override fun getKey(item: Any?): Any? = null

    override fun isSame(item: DiffComparable): Boolean = item is ProfileHeaderItem

    override fun isSameContent(item: DiffComparable): Boolean = item is ProfileHeaderItem
}

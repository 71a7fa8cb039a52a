/*
 * Flips entry. isSame matches on id, and isSameContent on the data-class equals over id, uuid,
 * urlPath and preview. getKey always returns null.
 */
package app.feed2

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class FlipsItemUI(
    val id: String,
    val uuid: String,
    val urlPath: String,
    val preview: String
) : DiffItem {

    override fun getKey(other: Any?): Any? = null

    override fun isSame(item: DiffComparable): Boolean {
        return item is FlipsItemUI && item.id == this.id
    }
    override fun isSameContent(item: DiffComparable): Boolean = item is FlipsItemUI && item == this
}

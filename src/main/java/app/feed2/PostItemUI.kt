/*
 * Post entry whose urlPath may be null. isSame matches on id, and isSameContent on equals over all
 * four fields. getKey always returns null.
 */
package app.feed2

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class PostItemUI(
    val id: String,
    val uuid: String,
    val urlPath: String?,
    val multipleMedia: Boolean
) : DiffItem {

    override fun getKey(other: Any?): Any? = null

    override fun isSame(item: DiffComparable): Boolean {
        return item is PostItemUI && item.id == this.id
    }
    override fun isSameContent(item: DiffComparable): Boolean = item is PostItemUI && item == this
}

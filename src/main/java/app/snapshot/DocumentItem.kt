/*
 * List item for a document path; the path is both its identity and its whole content.
 */
package app.snapshot

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class DocumentItem(
    val path: String
) : DiffItem {

    /**
     * No partial-change payload, so any change redraws the whole row.
     */
    override fun getKey(newItem: Any?): Any? = null

    override fun isSame(item: DiffComparable): Boolean =
        item is DocumentItem && item.path == path

    override fun isSameContent(item: DiffComparable): Boolean =
        item is DocumentItem && item == this

    override fun toString(): String = "Document(path=$path)"

}

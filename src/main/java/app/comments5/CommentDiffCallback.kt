/*
 * Compares comment rows for DiffUtil. Items of different runtime classes are never the same row,
 * never the same content and produce no payload of their own. Items of the same class are compared
 * by the ItemDiffCallback from findItemDiff. Each item must be a CommentListItem, or the casts
 * throw.
 */
package app.comments5

import app.adapters.ItemDiffCallback
import androidx.recyclerview.widget.DiffUtil
import ui.adapters.AdapterDelegate

class CommentDiffCallback(private val items: ArrayList<AdapterDelegate>) :
    DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as CommentListItem
        val item2 = newItem as CommentListItem
        return item1.javaClass == item2.javaClass
                && findItemDiff(item1).areItemsTheSame(item1, item2)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as CommentListItem
        val item2 = newItem as CommentListItem
        return item1.javaClass == item2.javaClass
                && findItemDiff(item1).areContentsTheSame(item1, item2)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val item1 = oldItem as CommentListItem
        val item2 = newItem as CommentListItem
        // On a class mismatch the payload returned is the Boolean false, not null.
        if (item1.javaClass != item2.javaClass) return false
        val itemDiff = findItemDiff(item1)

        return itemDiff.getChangePayload(item1, item2)
    }

    /**
     * Only checks that some delegate accepts the item, throwing IllegalStateException if none
     * does. The callback returned is a new ItemDiffCallback(2) whichever delegate matched.
     */
    fun findItemDiff(item: CommentListItem): ItemDiffCallback<Any> {
        items.find {
            it.isForViewType(item)
        } ?: throw IllegalStateException("DiffUtil not found for $item")
        return ItemDiffCallback(2)
    }
}

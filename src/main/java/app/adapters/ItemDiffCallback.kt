/*
 * Tells DiffUtil whether two entries are the same item, whether their contents match and what
 * payload a change carries, choosing the comparison by kind. Kind 0 compares entries as
 * DiffComparable, kinds 1 and 2 as DiffItem, and any other kind as VideoFrame; an element of
 * another type fails its cast with ClassCastException.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.video.VideoFrame

class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(old: T, new: T): Boolean {
        return when (kind) {
            0 -> (old as DiffComparable).isSameContent(new as DiffComparable)
            1 -> {
                val oldItem = old as DiffItem
                val newItem = new as DiffItem
                oldItem.isSameContent(newItem)
            }
            2 -> (old as DiffItem).isSameContent(new as DiffItem)
            else -> (old as VideoFrame).state == (new as VideoFrame).state
        }
    }

    override fun areItemsTheSame(old: T, new: T): Boolean {
        return when (kind) {
            0 -> (old as DiffComparable).isSame(new as DiffComparable)
            1 -> (old as DiffItem).isSame(new as DiffItem)
            2 -> (old as DiffItem).isSame(new as DiffItem)
            else -> (old as VideoFrame).equals(new as VideoFrame)
        }
    }

    /**
     * Kinds 1 and 2 pass the result of getKey as the payload, which then reaches applyUpdates;
     * other kinds use the base class, which returns null, so a full rebind follows.
     */
    override fun getChangePayload(oldValue: T, newValue: T): Any? {
        return when (kind) {
            1 -> (oldValue as DiffItem).getKey(newValue as DiffItem)
            2 -> (oldValue as DiffItem).getKey(newValue as DiffItem)
            else -> super.getChangePayload(oldValue, newValue)
        }
    }
}

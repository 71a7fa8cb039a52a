/*
 * Shows comment rows in a RecyclerView ListAdapter, handing view-type choice and holder creation
 * to a list of AdapterDelegates. Diffing goes through a CommentDiffCallback built from a copy of
 * that list. An item's view type comes from the first delegate that accepts it, and
 * onCreateViewHolder maps the type back to the delegate reporting it.
 */
package app.comments5

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ListAdapter as AdapterBase
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions

class CommentAdapter(private val holders: List<AdapterDelegate>) :
    AdapterBase<Any, ViewHolder>(CommentDiffCallback(ArrayList(holders))) {

    /**
     * An item no delegate accepts gets type 0. onCreateViewHolder then throws unless some delegate
     * reports 0.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.let { item ->
        holders.find { it.isForViewType(item as DiffComparable) }?.getItemViewType()
    } ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.also {
            (holder as BindingViewHolder).bind(it as DiffItem)
        }
    }

    /**
     * Empty payloads mean a full bind. Otherwise the holder must implement ListUpdate, and it gets
     * the item with the payload list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getItem(position)?.also {
                (holder as ListUpdate).applyUpdates(it as DiffItem, payloads)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val delegate = holders.find { it.getItemViewType() == viewType }
            ?: throw IllegalArgumentException("View type not found: $viewType")
        return delegate.createViewHolder(parent)
    }

    /**
     * Holders that implement ItemActions are told through onItemRemoved when RecyclerView recycles
     * them.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if(holder is ItemActions) {
            holder.onItemRemoved()
        }
    }
}

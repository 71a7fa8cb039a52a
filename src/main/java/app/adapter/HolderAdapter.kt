/*
 * Extends MultiHolderAdapter so that holder lifecycle events reach holders that implement
 * ItemActions: recycling calls onItemLongClicked, attaching to the window calls onItemClicked, and
 * detaching calls onItemRemoved. Holders without ItemActions get no call.
 */
package app.adapter

import app.adapters.ListUpdate
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions
import ui.adapters.MultiHolderAdapter

class HolderAdapter(vararg delegates: AdapterDelegate) : MultiHolderAdapter(*delegates) {
    override fun onViewRecycled(holder: ListUpdate) {
        val item = holder as ListUpdate
        if(item is ItemActions){
            item.onItemLongClicked()
        }
    }

    override fun onViewAttachedToWindow(holder: ListUpdate) {
        val item = holder as ListUpdate
        if(item is ItemActions){
            item.onItemClicked()
        }
    }

    override fun onViewDetachedFromWindow(holder: ListUpdate) {
        val item = holder as ListUpdate
        if(item is ItemActions){
            item.onItemRemoved()
        }
    }
}

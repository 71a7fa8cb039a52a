package app.adapter

import app.adapters.ListUpdate
import app.animation2.ItemHolder
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions
import ui.adapters.MultiHolderAdapter

/**
 * Each callback casts the holder to ListUpdate, so any other holder throws. Only ItemActions
 * holders get forwarded.
 */
class HolderAdapter(delegates: Array<AdapterDelegate>) : MultiHolderAdapter(delegates) {
    override fun onViewRecycled(holder: ItemHolder) {
        val item = holder as ListUpdate
        if(item is ItemActions){
            item.onItemLongClicked()
        }
    }

    override fun onViewAttached(holder: ItemHolder) {
        val item = holder as ListUpdate
        if(item is ItemActions){
            item.onItemClicked()
        }
    }

    override fun onViewBound(holder: ItemHolder) {
        val item = holder as ListUpdate
        if(item is ItemActions){
            item.onItemRemoved()
        }
    }
}

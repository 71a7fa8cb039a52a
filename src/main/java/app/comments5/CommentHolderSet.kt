package app.comments5

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions
import ui.adapters.LazyMultiHolderAdapter

class CommentHolderSet(delegates: Array<AdapterDelegate>) :
    LazyMultiHolderAdapter(*delegates) {
    /**
     * Holders implementing ItemActions are told their item is gone before the view is reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if(holder is ItemActions) {
            holder.onItemRemoved()
        }
    }
}

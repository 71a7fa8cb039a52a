/*
 * Delegate-based adapter over the given delegates that calls onItemRemoved on recycled holders
 * implementing ItemActions.
 */
package app.comments5

import app.adapters.ListUpdate
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions
import ui.adapters.LazyMultiHolderAdapter

class CommentHolderSet(delegates: Array<AdapterDelegate>) :
    LazyMultiHolderAdapter(*delegates) {
    override fun onViewRecycled(holder: ListUpdate) {
        if(holder is ItemActions) {
            holder.onItemRemoved()
        }
    }
}

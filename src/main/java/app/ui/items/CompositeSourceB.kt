package app.ui.items

import androidx.paging.CombinedLoadStates
import ui.adapters.AdapterDelegate
import ui.adapters.LazyMultiHolderAdapter

/**
 * A paged list whose rows come from [delegates]: the hashtag picker's list of the hashtags found
 * for the word being typed in the tags field.
 */
class CompositeSourceB(vararg delegates: AdapterDelegate) : LazyMultiHolderAdapter(*delegates) {

    /** Tells [listener] of each change of the list's load states. */
    fun B(listener: (CombinedLoadStates) -> Unit) = addLoadStateListener(listener)
}

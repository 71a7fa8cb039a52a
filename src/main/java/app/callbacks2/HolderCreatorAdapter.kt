/*
 * Adds to the multi-holder adapter a query telling whether its snapshot holds any
 * AlwaysSameContentItem.
 */
package app.callbacks2

import app.holders.AlwaysSameContentItem
import ui.adapters.AdapterDelegate
import ui.adapters.LazyMultiHolderAdapter
import java.util.ArrayList

class HolderCreatorAdapter(vararg creators: AdapterDelegate) : LazyMultiHolderAdapter(*creators) {

    fun hasMediaItems(): Boolean {
        val list = snapshot()
        val filtered = ArrayList<Any>()
        for (item in list) {
            if (item is AlwaysSameContentItem) filtered.add(item)
        }
        // An empty snapshot yields false.
        return filtered.isNotEmpty()
    }
}

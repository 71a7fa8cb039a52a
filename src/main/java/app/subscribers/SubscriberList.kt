/*
 * An adapter over subscriber rows that finds a row by userUUID in the current snapshot and runs an
 * action with its index. When no row matches, it does nothing.
 */
package app.subscribers

import ui.adapters.AdapterDelegate
import ui.adapters.LazyMultiHolderAdapter

class SubscriberList(
    vararg delegates: AdapterDelegate
) : LazyMultiHolderAdapter(*delegates) {
    fun withSubscriberIndex(userUUID: String, action: (Int) -> Unit) {
        val items = snapshot()
        val index = items.indexOfFirst {
            val item = it as SubscriberItem?
            item != null && item.userUUID == userUUID
        }
        if (index >= 0 && items[index] as SubscriberItem? != null) {
            action(index)
        }
    }

}

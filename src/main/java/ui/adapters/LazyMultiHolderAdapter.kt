/*
 * A paging adapter in which delegates decide item layouts. The first delegate, in the order given,
 * whose isForViewType accepts an item supplies its view type. The delegate reporting that type id
 * builds the holder, and holders bind items fully or apply change payloads.
 */
package ui.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.adapters.DiffItem
import app.adapters.ItemDiffCallback
import app.adapters.PlaceholderDelegate
import app.adapters.ListUpdate

@Suppress("UNCHECKED_CAST")
abstract class LazyMultiHolderAdapter(vararg holderCreators: AdapterDelegate) :
    PagingDataAdapter<DiffItem, ListUpdate>(ItemDiffCallback(1)) {
    val cache = PlaceholderDelegate()
    val creators = lazy { holderCreators.toList() }

    final override fun getItemViewType(position: Int): Int {
        // Placeholders reach the delegates as null; with no match the type is 0, which
        // onCreateViewHolder accepts only if some delegate reports type 0.
        val item = getItem(position)
        return creators.value
            .firstOrNull { it.isForViewType(item) }
            ?.getItemViewType() ?: 0
    }

    open fun bindItem(
        holder: ListUpdate,
        position: Int,
    ) {
        // A null placeholder leaves the holder showing whatever it was last bound to.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: ListUpdate,
        position: Int,
    ) {
        bindItem(holder, position)
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ListUpdate {
        val creator =
            creators.value.firstOrNull { it.getItemViewType() == viewType } ?: throw IllegalArgumentException(
                "View type not found: $viewType",
            )
        return creator.createViewHolder(parent) as ListUpdate
    }

    final override fun onBindViewHolder(
        holder: ListUpdate,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Empty payloads fall back to the two-argument overload, so a subclass override of it
        // still runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position) ?: return
            holder.applyUpdates(item, payloads)
        }
    }
}

/*
 * Does what LazyMultiHolderAdapter does over a plain ListAdapter. Delegates, tried in the order
 * given, pick each item's view type and create its holder, while holders do the binding.
 */
package ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.adapters.DiffItem
import app.adapters.ItemDiffCallback
import app.adapters.ListUpdate

/**
 * Адаптер с несколькими типами холдеров
 * Отличия:
 *  - Нет paging
 */
@Suppress("UNCHECKED_CAST")
abstract class MultiHolderAdapter(
    vararg val holderCreators: AdapterDelegate,
) : ListAdapter<DiffItem, ListUpdate>(ItemDiffCallback(1)) {
    final override fun getItemViewType(position: Int): Int {
        // Unlike the paging variant, a null item gets type 0 at once without asking any delegate.
        val item = getItem(position) ?: return 0
        return holderCreators
            .firstOrNull { it.isForViewType(item) }
            ?.getItemViewType() ?: 0
    }

    open fun bindItem(holder: ListUpdate, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: ListUpdate, position: Int) {
        bindItem(holder, position)
    }

    final override fun onBindViewHolder(
        holder: ListUpdate,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A non-empty payload list means a partial change, handed to applyUpdates instead of a
        // full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position) ?: return
            holder.applyUpdates(item, payloads)
        }
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ListUpdate {
        // If two delegates share a type id, only the first one ever creates holders; an unknown id
        // throws.
        val creator =
            holderCreators.firstOrNull { it.getItemViewType() == viewType } ?: throw IllegalArgumentException(
                "View type not found: $viewType",
            )
        return creator.createViewHolder(parent) as ListUpdate
    }
}

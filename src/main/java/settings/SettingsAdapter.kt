/*
 * Maps each DiffItem to a view type, a holder and a bind through the delegates, in the order they
 * were passed. The diff callback leaves identity and content checks to the items themselves.
 */
package settings

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.adapters.BindingViewHolder
import app.adapters.DiffItem
import ui.adapters.AdapterDelegate

/** The settings list: each row goes to the first delegate that takes its item. */
class SettingsAdapter(private vararg val delegates: AdapterDelegate) :
    ListAdapter<DiffItem, BindingViewHolder>(object : DiffUtil.ItemCallback<DiffItem>() {
        override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem) = oldItem.isSame(newItem)

        override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem) = oldItem.isSameContent(newItem)
    }) {

    // first throws NoSuchElementException when no delegate takes the item. When several delegates
    // take it, the earliest one wins.
    override fun getItemViewType(position: Int): Int =
        delegates.first { it.isForViewType(getItem(position)) }.itemViewType

    // Each delegate needs a distinct itemViewType; with a duplicate, the earlier delegate builds
    // every holder of that type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        delegates.first { it.itemViewType == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

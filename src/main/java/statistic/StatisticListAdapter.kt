/*
 * Diffs UiModel rows and routes each row to a delegate by its view type. For a changed row it
 * passes the items' getKey result as the payload, so only the count is rewritten.
 */
package statistic

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.adapters.BindingViewHolder
import app.adapters.DiffItem
import ui.adapters.AdapterDelegate

/**
 * The list of a statistics screen: headers (HeaderUiModel) and entries (StatisticUiModel). A
 * changed amount rebinds only the count.
 */
class StatisticListAdapter(private vararg val delegates: AdapterDelegate) : ListAdapter<UiModel, BindingViewHolder>(object : DiffUtil.ItemCallback<UiModel>() {
    override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel) = oldItem.isSame(newItem)

    override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel) = oldItem.isSameContent(newItem)

    /**
     * DiffUtil calls this only for items that are the same but whose contents differ. A null
     * result leaves the payload list empty, and the row rebinds in full.
     */
    override fun getChangePayload(oldItem: UiModel, newItem: UiModel): Any? = oldItem.getKey(newItem)
}) {
    // The default list: the header delegate first, then the entry delegate.
    constructor() : this(StatisticItemDelegate(8), StatisticItemDelegate(9))

    override fun getItemViewType(position: Int): Int =
        delegates.first { it.isForViewType(getItem(position)) }.itemViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        delegates.first { it.itemViewType == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getItem(position) as DiffItem)
    }

    // An empty payload list binds in full. Otherwise the cast relies on both delegates creating
    // StatisticItemViewHolder.
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as StatisticItemViewHolder).applyUpdates(payloads)
        }
    }
}

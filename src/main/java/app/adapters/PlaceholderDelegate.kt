package app.adapters

import android.view.ViewGroup
import app.common.binding.inflateBinding
import com.torribex.live.R
import com.torribex.live.databinding.ItemPlaceholderBinding
import ui.adapters.AdapterDelegate

/** The row of a not yet loaded (null) item: moved out of ItemViewHolderFactory kind 0. */
class PlaceholderDelegate : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        PlaceholderViewHolder(parent.inflateBinding(PlaceholderBindingInflater.inflater))

    override fun getItemViewType(): Int = R.layout.item_loading

    /**
     * Kind 0 claims only null items; every other check fails on null because is never matches it.
     */
    override fun isForViewType(item: DiffComparable?): Boolean = item == null
}

/** ItemViewHolder's view type 0: shows no item data, so binding leaves its views as inflated. */
class PlaceholderViewHolder(binding: ItemPlaceholderBinding) : ListUpdate(binding) {
    override fun bind(item: DiffItem) {}

    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {}
}

package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DiffItem
import app.adapters.ItemDiffCallback
import app.adapters.creators.HolderCreator

/** The share sheet's targets: each item gets its row from the first creator that takes it. */
class ShareAppsAdapter(private vararg val creators: HolderCreator) :
    ListAdapter<DiffItem, RecyclerView.ViewHolder>(ItemDiffCallback<DiffItem>(1)) {

    override fun getItemViewType(position: Int): Int = creators.indexOfFirst { it.matches(getItem(position)) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = creators[viewType].create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        creators[holder.itemViewType].bind(holder, getItem(position))
}

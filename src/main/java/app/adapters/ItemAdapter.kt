/*
 * Shows DiffItem lists in a RecyclerView; the supplied AdapterDelegate creates every holder, and
 * each row is bound by casting its holder to BindingViewHolder.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.adapters.AdapterDelegate

class ItemAdapter(val holderFactory: AdapterDelegate) : ListAdapter<DiffItem, RecyclerView.ViewHolder>(ItemDiffCallback(2)) {

    /**
     * viewType is not passed on, so the delegate builds each holder from the parent alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return holderFactory.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).bind(getItem(position))
    }
}

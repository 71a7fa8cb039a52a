package app.adapters

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import androidx.viewbinding.ViewBinding
abstract class BindingViewHolder(
    open val binding: ViewBinding
) : ViewHolder(binding.root) {

    /**
     * Each subclass renders one item into binding per call.
     */
    abstract fun bind(item: DiffItem)

    /** A partial rebind from payloads; a holder whose items take payloads overrides it. */
    open fun applyUpdates(item: DiffComparable, payloads: List<Any>) {}
}

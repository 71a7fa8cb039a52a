package statistic

import androidx.viewbinding.ViewBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffItem
import app.common.binding.context
import com.torribex.live.databinding.HeaderStatisticListBinding
import com.torribex.live.databinding.ItemStatisticBinding

/**
 * A statistics header (viewType 12: title and total) or entry (13: text and count), as
 * ItemViewHolder held them.
 */
class StatisticItemViewHolder(binding: ViewBinding, val viewType: Int) : BindingViewHolder(binding) {

    override fun bind(item: DiffItem) {
        when (viewType) {
            12 -> {
                binding as HeaderStatisticListBinding
                val model = item as HeaderUiModel
                binding.primaryTextView.text = context.getString(model.title)
                binding.amountTextView.text = model.count().toString()
            }
            else -> {
                binding as ItemStatisticBinding
                val model = item as StatisticUiModel
                binding.primaryTextView.text = model.text
                binding.amountTextView.text = model.count().toString()
            }
        }
    }

    /**
     * The payload is the new amount (the items' getKey). Only Int payloads count. With several,
     * each one overwrites the text, so the last wins. With none, the old count stays.
     */
    fun applyUpdates(payloads: List<Any>) {
        payloads.filterIsInstance<Int>().forEach {
            when (binding) {
                is HeaderStatisticListBinding -> binding.amountTextView.text = it.toString()
                is ItemStatisticBinding -> binding.amountTextView.text = it.toString()
            }
        }
    }
}

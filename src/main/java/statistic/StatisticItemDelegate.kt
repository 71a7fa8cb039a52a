/*
 * Picks the holder, the layout id and the accepted model by kind: 8 is the header, and any other
 * kind is the entry row.
 */
package statistic

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The statistics lists' header (kind 8) and entry rows (kind 9), as ItemViewHolderFactory held
 * them.
 */
class StatisticItemDelegate(
    val kind: Int
) : AdapterDelegate() {

    /**
     * The holder's view type (12 or 13) selects its bind branch and cast, so it must match the
     * binding inflated beside it.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (kind) {
            8 -> StatisticItemViewHolder(parent.inflateBinding(HeaderStatisticBindingInflater), 12)
            else -> StatisticItemViewHolder(parent.inflateBinding(ItemStatisticBindingInflater), 13)
        }
    }

    override fun getItemViewType(): Int {
        return when (kind) {
            8 -> R.layout.item_header
            else -> R.layout.item_statistic_row
        }
    }

    /**
     * StatisticListAdapter asks each delegate in turn; a header must implement HeaderUiModel and
     * an entry StatisticUiModel.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (kind) {
            8 -> item is HeaderUiModel
            else -> item is StatisticUiModel
        }
    }
}

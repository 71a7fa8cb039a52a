/*
 * A header row whose title is a fixed string resource id and whose only data is an amount. Any
 * HeaderUiModel counts as the same item, content matches when equals holds, and getKey returns the
 * other header's amount when it differs.
 */
package statistic

import app.adapters.DiffComparable
import com.torribex.live.R

class HeaderDefaultActionUiModel(
    override val amount: Int,
) : HeaderUiModel {

    override val title: Int
        get() = R.string.common_action_statistics_default_header

    override fun getKey(other: Any?): Any? {
        if (other is HeaderUiModel) {
            // For example, this amount 2 and other amount 7 return 7, and equal amounts return
            // null.
            return if (other.amount != amount) other.amount else null
        }
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is HeaderUiModel
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is HeaderUiModel && item == this
    }

    override fun toString(): String {
        return "HeaderStatisticDefaultActionUiModel(amount=$amount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the exact HeaderDefaultActionUiModel type, so a different header kind
        // with the same amount is not equal.
        if (other !is HeaderDefaultActionUiModel) return false

        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        return amount.hashCode()
    }

}

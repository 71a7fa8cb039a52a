/*
 * A header row for the links section, using a fixed string resource id as its title and carrying
 * an amount. Any HeaderUiModel counts as the same item, and getKey returns the other header's
 * amount only when the amounts differ.
 */
package statistic

import app.adapters.DiffComparable
import com.torribex.live.R

class HeaderLinkUiModel(
    override val amount: Int,
) : HeaderUiModel {

    override val title: Int
        get() = R.string.common_action_statistics_links_header

    override fun getKey(other: Any?): Any? {
        if (other is HeaderUiModel) {
            // For example, this amount 4 and other amount 4 return null, while other amount 6
            // returns 6.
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
        return "HeaderStatisticLinkUiModel(amount=$amount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact HeaderLinkUiModel type, so an equal amount on another header kind is
        // not equal.
        if (other !is HeaderLinkUiModel) return false

        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        return amount.hashCode()
    }

}

/*
 * A statistic row built from a StatisticLink, whose count, type and link are copied once at
 * construction and whose link is shown as the text. Any StatisticUiModel counts as the same item,
 * content needs full equality, and getKey returns the other row's amount when it differs.
 */
package statistic

import app.adapters.DiffComparable
import com.torribex.live.domain.models.statistic.StatisticLink

class LinkUiModel(
    statisticLink: StatisticLink,
) : StatisticUiModel {

    override val amount = statisticLink.count
    val type = statisticLink.type
    val link = statisticLink.link

    override val text: String
        get() = link

    /**
     * For example, this amount 10 and other amount 12 return 12, and matching amounts return null.
     */
    override fun getKey(other: Any?): Any? {
        if (other is StatisticUiModel) {
            return if (other.amount != amount) other.amount else null
        }
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        // Any statistic row matches, so rows with different links still count as the same item.
        return item is StatisticUiModel
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is StatisticUiModel && item == this
    }

    override fun toString(): String {
        return "StatisticLinkUiModel(amount=$amount, type=$type, link=$link)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the exact LinkUiModel type and matching amount, type and link, the same
        // fields hashCode combines.
        if (other !is LinkUiModel) return false

        if (amount != other.amount) return false
        if (type != other.type) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

}

/*
 * A statistic row pairing an event name with an amount, where the event name doubles as the
 * displayed text. For diffing, any two StatisticUiModel rows count as the same item, content
 * matches only through equals, and getKey returns the other row's amount when it differs.
 */
package statistic

import app.adapters.DiffComparable

class DefaultActionUiModel(
    override val amount: Int,
    val eventName: String,
) : StatisticUiModel {

    override val text: String
        get() = eventName

    override fun getKey(other: Any?): Any? {
        if (other is StatisticUiModel) {
            // For example, this amount 3 and other amount 5 return 5, and equal amounts return
            // null.
            return if (other.amount != amount) other.amount else null
        }
        return null
    }

    override fun isSame(item: DiffComparable): Boolean {
        // Type alone decides sameness, so two rows with different event names still count as the
        // same item.
        return item is StatisticUiModel
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is StatisticUiModel  && item == this
    }

    override fun toString(): String {
        return "StatisticDefaultActionUiModel(amount=$amount, nameOfEvent=$eventName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike isSame, equality needs the exact DefaultActionUiModel type plus matching amount
        // and event name.
        if (other !is DefaultActionUiModel) return false

        if (amount != other.amount) return false
        if (eventName != other.eventName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + eventName.hashCode()
        return result
    }

}

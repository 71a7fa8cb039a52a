package app.postlist

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class SubscriptionRequestItem(
    val requestId: String,
    val userName: String,
    val userAvatar: String?,
    val subscriberUuid: String,
    val isApply: Boolean
) : DiffItem {
    // A fresh payload every time, so content changes are always applied as partial updates
    override fun getKey(other: Any?): Any = Any()

    /**
     * Rows match by requestId alone, so a changed name, avatar or apply state updates the existing
     * row instead of replacing it.
     */
    override fun isSame(item: DiffComparable): Boolean {
        return when (item) {
            is SubscriptionRequestItem -> requestId == item.requestId
            else -> false
        }
    }

    /**
     * Content sameness is the data-class equality over all five fields.
     */
    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SubscriptionRequestItem && this == item
    }
}

/*
 * Holds a subscriber row's data, with subscribeState as the one mutable field. Both diff checks
 * use full data-class equality, so identity and content always match together, and getKey always
 * returns null.
 */
package app.subscribers

import app.adapters.DiffComparable
import app.adapters.DiffItem

data class SubscriberItem(
    val userUUID: String,
    val login: String,
    val avatar: String,
    val fullName: String,
    val isReverseSubscribed: Boolean,
    var subscribeState: SubscribeState2?,
    val isApply: Boolean,
) : DiffItem {
    override fun getKey(other: Any?): Any? = null
    override fun isSame(item: DiffComparable) = item is SubscriberItem && item == this
    override fun isSameContent(item: DiffComparable) = item is SubscriberItem && item == this
}

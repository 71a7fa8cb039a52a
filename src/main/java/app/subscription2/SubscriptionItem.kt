/*
 * Holds one row of a subscriptions list and compares rows for list diffing. Equality covers all
 * seven constructor fields, and hashCode mixes the same fields in the same order, so equal items
 * hash alike. Both diff checks fall back on that equality, so any changed field makes the row a
 * different item rather than the same item with new content.
 */
package app.subscription2

import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.subscribers.SubscribeState2

class SubscriptionItem(
    val userUUID: String,
    val login: String,
    val avatar: String,
    val fullName: String,
    val isReverseSubscribed: Boolean,
    var subscribeState: SubscribeState2?,
    val isApply: Boolean
) : DiffItem {

    /** The row's user, as the follow tasks and the list's lookup read it. */
    val userUuid: String get() = userUUID

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionItem) return false

        if (userUUID != other.userUUID) return false
        if (login != other.login) return false
        if (avatar != other.avatar) return false
        if (fullName != other.fullName) return false
        if (isReverseSubscribed != other.isReverseSubscribed) return false
        if (subscribeState != other.subscribeState) return false
        if (isApply != other.isApply) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash: after two fields with hashes
        // a and b the result is 31*a + b, and a null state adds 0.
        var result = userUUID.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + isReverseSubscribed.hashCode()
        result = 31 * result + (subscribeState?.hashCode() ?: 0)
        result = 31 * result + isApply.hashCode()
        return result
    }

    /**
     * No key is given for any item.
     */
    override fun getKey(other: Any?): Any? = null

    /**
     * Checks that the other item is a SubscriptionItem, then relies on equals.
     */
    override fun isSame(item: DiffComparable): Boolean {
        return item is SubscriptionItem && item == this
    }

    /**
     * The same test as isSame, so whenever two items are the same, their content is too.
     */
    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SubscriptionItem && item == this
    }

    override fun toString(): String {
        return "SubscriptionItem(userUUID=$userUUID, login=$login, avatar=$avatar, fullName=$fullName, " +
            "isReverseSubscribed=$isReverseSubscribed, subscribeState=$subscribeState, isApply=$isApply)"
    }
}

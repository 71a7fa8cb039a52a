/*
 * Base for text message list items. It adds the message text to equality and hashing and fixes the
 * diff rules the list uses. Two items are the same entry when their uuids match, and their content
 * is unchanged when equals holds.
 */
package directchat

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import com.torribex.live.domain.models.direct.Message

abstract class DirectTextMessageItem(message: Message) : DirectMessageBase(message), FeedItem {


    final override val text: String = message.text

    final override fun getKey(other: Any?): Any? = null



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any DirectTextMessageItem subclass passes this check. Subclasses narrow it with their
        // own class check.
        if (other !is DirectTextMessageItem) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()

        return result
    }

    final override fun isSame(item: DiffComparable): Boolean {
        if (item is DirectTextMessageItem) {
            return uuid == item.uuid
        }
        return false
    }

    final override fun isSameContent(item: DiffComparable): Boolean {
        return item is DirectTextMessageItem && this == item
    }
}

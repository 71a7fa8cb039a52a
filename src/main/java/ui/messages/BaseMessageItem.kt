/*
 * Base for message list items built from a Message, copying the message text and its first media
 * URL. List diffing treats two items as the same item when their uuid matches and as the same
 * content when equals holds. equals and hashCode extend the parent's versions with text and
 * mediaUrl, and subclasses chain onto both.
 */
package ui.messages

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import com.torribex.live.domain.models.direct.Message

abstract class BaseMessageItem(message: Message) : DirectMessageBase(message), FeedItem {

    final override val text: String = message.text
    /**
     * Construction throws when media is null (via !!) or empty (via first()), so every item needs
     * at least one media entry.
     */
    val mediaUrl = message.media!!.first().urlPath

    final override fun getKey(any: Any?): Any? {
        return null
    }

    final override fun isSame(otherItem: DiffComparable): Boolean {
        return otherItem is BaseMessageItem && uuid == otherItem.uuid
    }

    final override fun isSameContent(otherItem: DiffComparable): Boolean {
        return otherItem is BaseMessageItem && equals(otherItem)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseMessageItem) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false
        if (mediaUrl != other.mediaUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + mediaUrl.hashCode()
        return result
    }
}

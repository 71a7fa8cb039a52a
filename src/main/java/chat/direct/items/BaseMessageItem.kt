/*
 * Base item for direct messages in a diffed list, copying text and media URLs from a Message.
 * Equality requires super.equals, matching text and matching mediaUrls, and hashCode mixes the
 * same three parts. Identity for diffing is the uuid, and content sameness is full equals.
 */
package chat.direct.items

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import com.torribex.live.domain.models.direct.Message

abstract class BaseMessageItem(message: Message) : DirectMessageBase(message), FeedItem {

    final override val text: String = message.text
    /**
     * message.media must be non-null, or the !! throws; an empty media list gives an empty
     * mediaUrls.
     */
    val mediaUrls: ArrayList<String> = ArrayList(message.media!!.map { media ->
        media.urlPath
    })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseMessageItem) return false
        if (!super.equals(other)) return false
        other as BaseMessageItem
        if (text != other.text) return false
        if (mediaUrls != other.mediaUrls) return false
        return true
    }

    final override fun getKey(newItem: Any?): Any? = null

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        return 31 * result + mediaUrls.hashCode()
    }

    final override fun isSame(item: DiffComparable): Boolean {
        // Two items with the same uuid count as the same row even if their text differs;
        // isSameContent then decides whether the row is rebound.
        return item is BaseMessageItem && uuid == item.uuid
    }

    final override fun isSameContent(item: DiffComparable): Boolean {
        return item is BaseMessageItem && equals(item)
    }

}

/*
 * Wraps a message that carries a post, copying the post's fields so a list diff can compare items.
 * isSame matches items by the inherited uuid, while isSameContent relies on equals, which compares
 * every copied field plus the base state. hashCode mixes the same fields, so equal items hash
 * alike. The message's post must be non-null when the item is constructed.
 */
package app.messages2

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import com.torribex.live.domain.models.direct.Message

/**
 * Сообщение с типом ЛД
 */
abstract class PostMessageItem(message: Message) : DirectMessageBase(message), FeedItem {
    final override val text: String = message.text
    /**
     * Throws a NullPointerException when the message has no post, and the later post fields depend
     * on this.
     */
    val postText: String = message.post!!.text
    val login: String = message.post!!.login
    val avatar: String? = message.post!!.userAvatar
    val uuid2: String = message.post!!.uuid
    /**
     * Only the first media entry's preview is kept, and an empty media list gives null.
     */
    val preview = message.post!!.media.firstOrNull()?.preview
    val status = message.post!!.postAvailable
    val type = message.post?.type

    final override fun isSame(item: DiffComparable): Boolean {
        return item is PostMessageItem && uuid == item.uuid
    }

    final override fun isSameContent(item: DiffComparable): Boolean = item is PostMessageItem && equals(item)

    final override fun getKey(pool: Any?): Any? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check rather than a class check, so any PostMessageItem subclass may compare
        // equal at this level.
        if (other !is PostMessageItem) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false
        if (postText != other.postText) return false
        if (login != other.login) return false
        if (avatar != other.avatar) return false
        if (uuid2 != other.uuid2) return false
        if (preview != other.preview) return false
        if (status != other.status) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text.hashCode())
        result = 31 * result + postText.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (uuid2.hashCode())
        result = 31 * result + (preview?.hashCode() ?: 0)
        result = 31 * result + (status.hashCode())
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}

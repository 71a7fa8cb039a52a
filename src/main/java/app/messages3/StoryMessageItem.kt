/*
 * Base list item for messages that share a story. It copies the story's fields when constructed,
 * so later changes to the message do not show. Identity comes from uuid and content from equals().
 * When only availability differs, getKey returns a StoryAvailableChanged payload, so the list can
 * update that part alone.
 */
package app.messages3

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import app.direct.message.FeedItem
import com.torribex.live.domain.models.direct.Message

abstract class StoryMessageItem(message: Message) : DirectMessageBase(message), FeedItem {

    final override val text = message.text

    val userUuid: String = message.userUuid ?: ""

    /**
     * Each item needs a message with a story and at least one media entry; otherwise construction
     * throws.
     */
    val preview = message.story!!.preview
    val login = message.story!!.login
    val avatar = message.story!!.avatar
    val storyUuid = message.story!!.uuid
    /**
     * Only the first media entry's uuid is kept.
     */
    val mediaUuid = message.story!!.media.first().uuid
    val storyAvailable = message.story!!.storyAvailable

    final override fun getKey(newItem: Any?): Any? {
        if (newItem !is StoryMessageItem) return null
        // When availability changed, the payload carries the new item's value; otherwise null
        // means no partial update.
        return if (storyAvailable != newItem.storyAvailable) StoryAvailableChanged(
            storyAvailable = newItem.storyAvailable
        ) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryMessageItem) return false
        if (!super.equals(other)) return false
        if (text != other.text) return false
        if (userUuid != other.userUuid) return false
        if (preview != other.preview) return false
        if (login != other.login) return false
        if (avatar != other.avatar) return false
        if (storyUuid != other.storyUuid) return false
        if (mediaUuid != other.mediaUuid) return false
        if (storyAvailable != other.storyAvailable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + userUuid.hashCode()
        result = 31 * result + preview.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + storyUuid.hashCode()
        result = 31 * result + mediaUuid.hashCode()
        result = 31 * result + storyAvailable.hashCode()
        return result
    }

    /**
     * Only the inherited uuid decides whether two items are the same entry.
     */
    final override fun isSame(item: DiffComparable): Boolean =
        item is StoryMessageItem && this.uuid == item.uuid

    final override fun isSameContent(item: DiffComparable): Boolean =
        item is StoryMessageItem && this == item

}

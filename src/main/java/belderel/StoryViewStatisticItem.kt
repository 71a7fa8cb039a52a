/*
 * Wraps a StoryViewStatistic for list diffing: isSame matches rows by uuid, isSameContent compares
 * every field through equals, and getKey yields a change payload when the hidden flag or the
 * timestamp differs.
 */
package belderel

import app.adapters.DiffComparable
import app.adapters.DiffItem

import com.torribex.live.domain.models.statistic.StoryViewStatistic

class StoryViewStatisticItem(
    model: StoryViewStatistic
) : DiffItem {

    val uuid: String = model.uuid
    val userUuid: String = model.userUuid
    val avatar: String = model.userAvatar
    val nickname: String = model.userLogin
    /**
     * Always empty, so it never makes two items unequal or changes the hash.
     */
    val description = ""
    val timestamp: Long = model.timestamp
    val isApply: Boolean = model.isApply
    val isStoryAlreadyHidden: Boolean = model.isGreyban

    /**
     * Checks the hidden flag before the timestamp and wraps the other item's value; e.g. the same
     * flag with timestamps 100 and 200 gives StoryViewStatisticChange(200). A non-item, or a
     * difference only in other fields, gives null.
     */
    override fun getKey(item: Any?): Any? {
        return if (item is StoryViewStatisticItem) {
            if (isStoryAlreadyHidden != item.isStoryAlreadyHidden) {
                StoryViewStatisticChange(item.isStoryAlreadyHidden)
            } else if (timestamp != item.timestamp) {
                StoryViewStatisticChange(item.timestamp)
            } else null
        } else null
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is StoryViewStatisticItem && item.uuid == uuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        // Uses the full equals below, so a change in any field, not just the two watched by
        // getKey, counts as new content.
        return item is StoryViewStatisticItem && item == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryViewStatisticItem) return false
        if (uuid != other.uuid) return false
        if (userUuid != other.userUuid) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (description != other.description) return false
        if (timestamp != other.timestamp) return false
        if (isApply != other.isApply) return false
        return isStoryAlreadyHidden == other.isStoryAlreadyHidden
    }

    /**
     * Mixes the same eight fields as equals with factor 31, so equal items share a hash.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = result * 31 + userUuid.hashCode()
        result = result * 31 + avatar.hashCode()
        result = result * 31 + nickname.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + isApply.hashCode()
        result = result * 31 + isStoryAlreadyHidden.hashCode()
        return result
    }

    override fun toString(): String =
        "StoryViewStatisticItem(uuid=$uuid, userUuid=$userUuid, avatar=$avatar, nickname=$nickname, description=$description, timestamp=$timestamp, isApply=$isApply, isStoryAlreadyHidden=$isStoryAlreadyHidden)"
}

/*
 * Wraps an ActionsGroup.ReplyComment as a NotificationItem, reading each of its fields once at
 * construction, and compares items through the shared NotificationItem helpers.
 */
package app.postlist

import app.adapters.DiffComparable
import com.torribex.live.domain.models.actions.ActionsGroup
import com.torribex.live.domain.models.actions.UserAction

class ReplyCommentGroup(actionsGroup: ActionsGroup.ReplyComment) : NotificationItem {
    override val uuid = actionsGroup.uuid
    override val timestamp = actionsGroup.timestamp
    override val isSeen = actionsGroup.isSeen
    override val count = actionsGroup.count
    override val storyUuid = actionsGroup.storyUuid
    override val storyMedia = actionsGroup.storyMedia
    override val post = actionsGroup.post
    override val users: List<UserAction> = actionsGroup.users

    /**
     * Returns null whatever is passed, so this item supplies no key.
     */
    override fun getKey(other: Any?): Any? = null

    /**
     * Requires the same concrete class before isSameStoryItem runs, so groups of different kinds never
     * match.
     */
    override fun isSame(item: DiffComparable): Boolean = item is ReplyCommentGroup && NotificationItem.isSameStoryItem(this, item)

    /**
     * Has no class check, unlike isSame, so content equality rests wholly on isStoryContentEqual.
     */
    override fun isSameContent(item: DiffComparable): Boolean = NotificationItem.isStoryContentEqual(this, item)
}

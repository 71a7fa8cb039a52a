/*
 * Models a notifications row as one actions group and supplies the two checks a list differ needs:
 * isSameStoryItem matches rows by uuid alone, while isStoryContentEqual also compares every shown
 * field.
 */
package app.postlist

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.MediaPreview
import com.torribex.live.domain.models.PostPreview
import com.torribex.live.domain.models.actions.UserAction

/**
 * A row of the notifications list: one actions group with the fields that it shows.
 */
interface NotificationItem : DiffItem {
    val uuid: String
    val timestamp: String
    val isSeen: Boolean
    val count: Int
    val storyUuid: String
    val storyMedia: MediaPreview?
    val post: PostPreview?
    val users: List<UserAction>

    companion object {
        @JvmStatic
        fun isSameStoryItem(oldItem: NotificationItem, newItem: DiffComparable): Boolean {
            // An item of another type is never the same row.
            return newItem is NotificationItem && oldItem.uuid == newItem.uuid
        }

        @JvmStatic
        fun isStoryContentEqual(oldItem: NotificationItem, newItem: DiffComparable): Boolean {
            // Fields compare with equals, so an item with the same uuid but a new count, isSeen or
            // users list counts as the same row with changed content.
            return newItem is NotificationItem
                    && oldItem.uuid == newItem.uuid
                    && oldItem.timestamp == newItem.timestamp
                    && oldItem.isSeen == newItem.isSeen
                    && oldItem.count == newItem.count
                    && oldItem.storyUuid == newItem.storyUuid
                    && oldItem.storyMedia == newItem.storyMedia
                    && oldItem.post == newItem.post
                    && oldItem.users == newItem.users
        }
    }
}

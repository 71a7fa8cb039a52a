package app.postlist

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
}

package app.common.adapter

import android.os.Parcelable
import app.adapters.DiffItem

/**
 * A flips publication in the detailed flips list: the user's own (Mine) or another user's (Other).
 */
interface FlipListItem : DiffItem, Parcelable {
    val uuid: String
    val userUuid: String
    val timestamp: Long
    val text: String
    val tags: List<String>
    val login: String
    val avatar: String
    val likes: Int
    val comments: Int
    val media: ArrayList<FlipsDetailedMedia>
    val isLiked: Boolean
    val isCommentsHiden: Boolean
    val shareCount: Int
    val isSubscribed: Boolean
    val isFavorite: Boolean
}

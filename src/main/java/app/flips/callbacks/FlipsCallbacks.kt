package app.flips.callbacks

import app.common.adapter.FlipListItem

/**
 * What a flip's row in the flips viewer asks of its screen: the taps on its buttons, author and
 * tags, its like and favourite boxes, and the end of its cover's loading.
 */
interface FlipsCallbacks {
    fun onItemClick(item: FlipListItem)

    fun onCommentsClick(flipsUuid: String)

    fun onShareClick(size: Long, flipsUuid: String, videoUrl: String)

    fun onUserClick(userUuid: String)

    fun onTagClick(tag: String)

    /** [isDeleted]: the box was unchecked by the tap, so the like is taken back. */
    fun onLikeChanged(flipsUuid: String, isDeleted: Boolean)

    /** [isDeleted]: the box was unchecked by the tap, so the flip leaves the favourites. */
    fun onFavoriteChanged(flipsUuid: String, isDeleted: Boolean)

    fun onLoadFinished()
}

package app.navigation3

import com.torribex.live.R

/**
 * A change of the favorites made from a post list; [type] is the string shown for it.
 */
enum class FeedChangeType(@JvmField val type: Int) {
    ADDED(R.string.favorites_added),
    DELETED(R.string.favorites_removed),
}

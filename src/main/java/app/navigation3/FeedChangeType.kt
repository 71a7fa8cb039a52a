package app.navigation3

import com.torribex.live.R

/**
 * A change of the favorites made from a post list or the feed (there on FeedViewModel.shareRequests);
 * [type] is the string shown for it, as the feed's FeedToastSuspend reads it ([messageRes]).
 */
enum class FeedChangeType(@JvmField val type: Int) : com.torribex.live.presentation.viewmodels.feed.FeedItem {
    ADDED(R.string.favorites_added),
    DELETED(R.string.favorites_removed);

    @JvmField val messageRes: Int = type
}

/*
 * Selector function that returns a feed post's media, typed as Any?.
 */
package app.flips.actions

import app.common.adapter.FeedPost

object MediaSelector : (FeedPost) -> Any? {
    override operator fun invoke(feedPost: FeedPost): Any? {
        return feedPost.media
    }

}

/*
 * Builds one object for a StoriesFeedController, chosen by kind: 0 gives a LoadMoreScrollListener
 * that calls feedPager's appendFeedStories, 1 gives a DelegateAdapter with one CommentItemDelegate
 * over storiesPager, and any other value gives a StoryMediaAdapter over userStoriesPager and
 * playersProvider.
 */
package app.comment.holder

import paging.LoadMoreScrollListener
import app.stories6.DelegateAdapter
import app.story.media.StoryMediaAdapter
import app.ui.delegates.CommentItemDelegate
import ui.adapters.AdapterDelegate

class DelegateFactory(val holder: StoriesFeedController, val kind: Int) : () -> Any {
    /**
     * Each call creates a new object, so callers must cast the Any result to the type their kind
     * selects.
     */
    override operator fun invoke(): Any {
        when (kind) {
            0 ->
                return LoadMoreScrollListener(5, holder.feedPager::appendFeedStories, null)
            1 -> {
                val storiesDelegates: Array<AdapterDelegate> = arrayOf<AdapterDelegate>(
                    CommentItemDelegate(holder.storiesPager)
                )
                return DelegateAdapter(*storiesDelegates)
            }
            else -> {
                return StoryMediaAdapter(
                    holder.userStoriesPager,
                    holder.playersProvider
                )
            }
        }
    }
}

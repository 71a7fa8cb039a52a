/*
 * A callback bound to a posts fragment; kind 0 reports a zero-distance scroll to the tracker, if
 * one exists, and returns Unit.
 */
package app.navigation3

import app.publication2.StoryItemCallback
import com.torribex.live.presentation.fragments.posts.BasePostsFragment

class PostsListHandler(
    private val fragment: BasePostsFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Other kinds treat p1 as an index into the adapter's current list, so an index out of range
     * gives null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit.also {
            fragment.scrollTracker?.let { tracker ->
                tracker.onScrolled(tracker.recyclerView, 0, 0)
            }
        }

        else -> fragment.getPostsAdapter()
            .currentList
            .getOrNull((p1 as Number).toInt()) as StoryItemCallback?
    }
}

/*
 * Wraps the generated FragmentFeedStoriesBinding.inflate as a three-argument function that returns
 * the binding.
 */
package app.feed.stories

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentFeedStoriesBinding

object FeedStoriesInflater : Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): Any? {
        return FragmentFeedStoriesBinding.inflate(p1, p2, p3)
    }
}

/*
 * Produces a value picked by id. Id 0 creates a new VideoCoverAdapter from the fragment's context
 * with the fragment passed in, and every other id returns the fragment itself.
 */
package app.postvideo

import app.videocover.VideoCoverAdapter
import com.torribex.live.presentation.fragments.content.post.video.ChooseVideoCoverFragment

class ChooseVideoCoverLambda(
    private val fragment: ChooseVideoCoverFragment,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> VideoCoverAdapter(fragment.requireContext(), fragment)
            else -> fragment
        }
    }
}

/*
 * Produces a value picked by id. Id 0 creates a new player from the fragment's required context on
 * every call, and any other id returns the fragment.
 */
package app.postvideo

import app.concurrency.ViewUtils
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment

class PostVideoScaleLambda(
    private val fragment: PostVideoScaleFragment,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                ViewUtils.createPlayer(fragment.requireContext())
            }
            else -> fragment
        }
    }
}

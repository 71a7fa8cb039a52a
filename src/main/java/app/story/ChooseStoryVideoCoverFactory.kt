/*
 * Supplies, on invoke, a new VideoCoverAdapter built from the fragment's context when kind is 0,
 * and the fragment itself for any other kind.
 */
package app.story

import app.videocover.VideoCoverAdapter
import com.torribex.live.presentation.fragments.content.story.video.ChooseStoryVideoCoverFragment

class ChooseStoryVideoCoverFactory(
    val coverFragment: ChooseStoryVideoCoverFragment,
    val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {

        return when (kind) {
            0 -> VideoCoverAdapter(coverFragment.requireContext(), coverFragment)

            else -> coverFragment
        }
    }
}

/*
 * Zero-argument factory whose kind selects the result: kind 0 builds a new MediaPagerAdapter on
 * every call from an inflater of the fragment's context, and requireContext throws
 * IllegalStateException if the fragment is detached. Any other kind returns the fragment.
 */
package app.belsarix

import android.view.LayoutInflater
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment
import gallery.MediaPagerAdapter

class PostPhotoBindingLambda(
    val fragment: PostPhotoAddFriendsFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val inflater = LayoutInflater.from(fragment.requireContext())
                MediaPagerAdapter(inflater)
            }
            else -> fragment
        }
    }
}

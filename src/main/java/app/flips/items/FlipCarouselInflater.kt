/*
 * Inflates item_flip_carousel, whose root is itself the avatar image, into an
 * ItemFlipCarouselBinding, attaching it to the parent when asked.
 */
package app.flips.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemFlipCarouselBinding

class FlipCarouselInflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemFlipCarouselBinding> {
    override operator fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): ItemFlipCarouselBinding {
        val root = p1.inflate(R.layout.item_flip_carousel, p2, false)
        if (p3) {
            p2.addView(root)
        }
        // Reports a null inflate result as a NullPointerException naming rootView, before the cast
        // runs.
        if (root == null) {
            throw NullPointerException("rootView")
        }
        val avatar = root as ShapeableImageView
        // The root is passed twice because it is both the binding's root and its only view.
        return ItemFlipCarouselBinding(avatar, avatar)
    }

    companion object {
        val inflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemFlipCarouselBinding> = FlipCarouselInflater()

    }
}

/*
 * Inflates the binding imported here under the video-other alias through its inflate method, as a
 * three-argument function that the video-other delegate passes to inflateBinding.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabsContentBinding as ItemPostVideoOtherBinding

object VideoOtherBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemPostVideoOtherBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemPostVideoOtherBinding {
        return ItemPostVideoOtherBinding.inflate(inflater, parent, attachToParent)
    }
}

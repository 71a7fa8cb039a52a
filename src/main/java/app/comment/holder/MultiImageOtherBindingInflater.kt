/*
 * Inflates the binding imported here under the multi-image-other alias through its inflate method,
 * as a three-argument function that the multi-image-other delegate passes to inflateBinding.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabsScreenBinding as ItemPostMultiImageOtherBinding

object MultiImageOtherBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemPostMultiImageOtherBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemPostMultiImageOtherBinding {
        return ItemPostMultiImageOtherBinding.inflate(inflater, parent, attachToParent)
    }
}

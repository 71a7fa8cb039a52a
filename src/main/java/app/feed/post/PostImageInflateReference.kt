/*
 * Acts as a singleton inflater function for inflateBinding, forwarding the inflater, parent and
 * attach flag to SectionedInflatedBinding.inflate, imported here under the alias
 * ItemPostImageOtherBinding.
 */
package app.feed.post

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SectionedInflatedBinding as ItemPostImageOtherBinding

object PostImageInflateReference:Function3<LayoutInflater, ViewGroup?, Boolean, ItemPostImageOtherBinding>{
    override  fun invoke(
       p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemPostImageOtherBinding {
      return ItemPostImageOtherBinding.inflate(p1, p2, p3)

    }
}

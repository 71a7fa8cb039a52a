/*
 * Provides a reusable inflation function that creates the TabsScreenBinding, imported under the
 * alias ItemPostMultiImageOtherBinding, from an inflater, an optional parent and an attach flag.
 */
package app.feed.post

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabsScreenBinding as ItemPostMultiImageOtherBinding

class PostMultiImageInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPostMultiImageOtherBinding {

    companion object {
        /**
         * Shared instance, since the class holds no state.
         */
        val instance = PostMultiImageInflater()
    }

    /**
     * Delegates directly to the generated inflate, with p3 passed as the attach-to-parent flag.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemPostMultiImageOtherBinding {
        val binding = ItemPostMultiImageOtherBinding.inflate(p1, p2, p3)
        return binding
    }
}

/*
 * Exposes FragmentPostsBinding.inflate as a three-argument function, so a posts binding can be
 * built from an inflater, an optional container and an attach flag.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentPostsBinding

object PostsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostsBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentPostsBinding {
        return FragmentPostsBinding.inflate(inflater, container, attach)
    }
}

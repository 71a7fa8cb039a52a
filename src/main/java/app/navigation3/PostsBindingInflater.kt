/*
 * A stateless function object that inflates FragmentPostsBinding, so the inflate step can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) function is expected.
 */
package app.navigation3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentPostsBinding

object PostsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostsBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostsBinding {
        return FragmentPostsBinding.inflate(inflater, parent, attachToParent)
    }
}

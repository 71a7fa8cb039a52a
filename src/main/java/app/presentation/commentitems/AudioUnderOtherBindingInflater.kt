/*
 * Function object that inflates a CommentItemBinding2 by passing inflater, parent and attach flag
 * straight to its inflate method.
 */
package app.presentation.commentitems

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CommentItemBinding2

object AudioUnderOtherBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommentItemBinding2 {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): CommentItemBinding2 {
        val binding = CommentItemBinding2.inflate(inflater, parent, attachToRoot)
        return binding
    }
}

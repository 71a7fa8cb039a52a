/*
 * Adapts the generated PostFormBinding.inflate as a three-argument function object, passing the
 * inflater, optional parent and attach flag through unchanged.
 */
package app.belsarix

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PostFormBinding

object BindingInflaterReference : (LayoutInflater, ViewGroup?, Boolean) -> PostFormBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PostFormBinding =
        PostFormBinding.inflate(inflater, parent, attachToParent)
}

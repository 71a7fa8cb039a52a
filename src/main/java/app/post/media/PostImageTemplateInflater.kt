/*
 * Exposes the binding's inflate method as a function of inflater, parent and attach flag.
 */
package app.post.media

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ButtonImageBinding as ItemPostImageTemplateBinding

object PostImageTemplateInflater {

	val instance: (LayoutInflater, ViewGroup?, Boolean) -> ItemPostImageTemplateBinding = ItemPostImageTemplateBinding::inflate
}

/*
 * Wraps SectionedInflatedBinding.inflate, imported under the ItemPostImageOtherBinding alias, as a
 * three-argument function object. It keeps one shared INSTANCE, so it can be passed wherever an
 * inflater function is expected.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SectionedInflatedBinding as ItemPostImageOtherBinding

class PostImageOtherInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPostImageOtherBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): ItemPostImageOtherBinding {
        return ItemPostImageOtherBinding.inflate(inflater, group, attach)
    }

    companion object {
        val INSTANCE = PostImageOtherInflater()
    }
}

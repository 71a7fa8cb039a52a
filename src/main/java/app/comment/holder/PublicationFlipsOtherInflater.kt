/*
 * Wraps ContentOverlayBinding.inflate, imported under the ItemPublicationFlipsOtherBinding alias,
 * as a three-argument function object. It keeps one shared INSTANCE, which
 * PublicationFlipsOtherDelegate passes to inflateBinding.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ContentOverlayBinding as ItemPublicationFlipsOtherBinding

class PublicationFlipsOtherInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPublicationFlipsOtherBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): ItemPublicationFlipsOtherBinding {
        return ItemPublicationFlipsOtherBinding.inflate(inflater, group, attach)
    }

    companion object {
        val INSTANCE = PublicationFlipsOtherInflater()
    }
}

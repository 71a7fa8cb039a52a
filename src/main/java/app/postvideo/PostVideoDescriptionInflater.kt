/*
 * Adapts ComposerBinding.inflate to the (LayoutInflater, ViewGroup?, Boolean) function type. It
 * passes parent and attach through unchanged, so the binding's own inflate handles both inflation
 * and attachment.
 */
package app.postvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposerBinding

object PostVideoDescriptionInflater : (LayoutInflater, ViewGroup?, Boolean) -> ComposerBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): ComposerBinding {
        return ComposerBinding.inflate(inflater, parent, attach)
    }
}

/*
 * Function object that defers to the generated ItemCommentAudioOtherUnderOtherBinding.inflate. It
 * lets that binding be created through any helper that takes a (LayoutInflater, ViewGroup?,
 * Boolean) factory.
 */
package app.subcomment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemCommentAudioOtherUnderOtherBinding

internal object ItemCommentAudioInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentAudioOtherUnderOtherBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): ItemCommentAudioOtherUnderOtherBinding {
        return ItemCommentAudioOtherUnderOtherBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }
}

/*
 * Function object that defers to the generated ItemSubcommentAudioOtherUnderOtherBinding.inflate,
 * so the binding can be built through any helper expecting a (LayoutInflater, ViewGroup?, Boolean)
 * factory.
 */
package app.subcomment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemSubcommentAudioOtherUnderOtherBinding

internal object ItemSubcommentAudioInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSubcommentAudioOtherUnderOtherBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): ItemSubcommentAudioOtherUnderOtherBinding {
        return ItemSubcommentAudioOtherUnderOtherBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }
}

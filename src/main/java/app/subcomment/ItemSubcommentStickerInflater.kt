/*
 * Function object that defers to the generated
 * ItemSubcommentStickerOtherUnderOtherBinding.inflate. TextItemDelegate passes it to
 * inflateBinding for view type 0.
 */
package app.subcomment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemSubcommentStickerOtherUnderOtherBinding

internal object ItemSubcommentStickerInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSubcommentStickerOtherUnderOtherBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): ItemSubcommentStickerOtherUnderOtherBinding {
        return ItemSubcommentStickerOtherUnderOtherBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }
}

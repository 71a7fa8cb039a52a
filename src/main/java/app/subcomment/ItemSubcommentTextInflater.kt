/*
 * Function object that defers to the generated ItemSubcommentTextOtherUnderOtherBinding.inflate.
 * TextItemDelegate passes it to inflateBinding for any view type other than 0.
 */
package app.subcomment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemSubcommentTextOtherUnderOtherBinding

internal object ItemSubcommentTextInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSubcommentTextOtherUnderOtherBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): ItemSubcommentTextOtherUnderOtherBinding {
        return ItemSubcommentTextOtherUnderOtherBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }
}

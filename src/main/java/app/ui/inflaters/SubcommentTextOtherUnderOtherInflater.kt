/*
 * Adapts the generated binding's inflate to a three-argument function type, passing all arguments
 * through unchanged, so it can be used wherever an inflater function is expected.
 */
package app.ui.inflaters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemSubcommentTextOtherUnderOtherBinding

/**
 * Inflates [ItemSubcommentTextOtherUnderOtherBinding].
 */
object SubcommentTextOtherUnderOtherInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSubcommentTextOtherUnderOtherBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSubcommentTextOtherUnderOtherBinding {
        return ItemSubcommentTextOtherUnderOtherBinding.inflate(inflater, parent, attachToParent)
    }
}

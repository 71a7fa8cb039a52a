/*
 * Builds ItemChatMessageStickerMineBinding by hand. It inflates the own-sticker layout, looks up
 * each required child by id and wraps them in the binding. The lookups run in a fixed order
 * (header, not-sent icon, sticker, timestamp), and missingId follows that order, so the thrown
 * NullPointerException names the first view that is absent. The root view is passed twice, as both
 * root and layout.
 */
package app.chat.sticker

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torribex.live.R
import com.torribex.live.databinding.ItemChatMessageStickerMineBinding
import app.ui.binding.ItemFooterBinding

object StickerMineBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemChatMessageStickerMineBinding {
        // The view is inflated unattached so the root can be cast and bound. When attachToParent
        // is true, it is added to parent explicitly.
        val view = inflater.inflate(R.layout.item_chat_message_sticker_mine, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        val layout = view as ConstraintLayout
        // Holds the id of the child being looked up, reported if it is missing
        var missingId = R.id.header
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.header)
        if (headerView != null) {
            val header = ItemFooterBinding.bindInfo(headerView)
            missingId = R.id.ivMessageNotSent
            val ivMessageNotSent = ViewBindings.findChildViewById<View>(view, R.id.ivMessageNotSent) as AppCompatImageView?
            if (ivMessageNotSent != null) {
                missingId = R.id.ivSticker
                val ivSticker = ViewBindings.findChildViewById<View>(view, R.id.ivSticker) as AppCompatImageView?
                if (ivSticker != null) {
                    missingId = R.id.tvTimestamp
                    val tvTimestamp = ViewBindings.findChildViewById<View>(view, R.id.tvTimestamp) as TextView?
                    if (tvTimestamp != null) {
                        return ItemChatMessageStickerMineBinding(
                            layout,
                            layout,
                            header,
                            ivMessageNotSent,
                            ivSticker,
                            tvTimestamp
                        )
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if ivSticker is absent,
        // missingId is R.id.ivSticker and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

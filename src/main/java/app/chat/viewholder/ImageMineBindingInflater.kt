/*
 * Builds ItemChatMessageImageMineBinding for the own-message image row, either by inflating the
 * layout or by binding an existing view. inflate always inflates without attaching and adds the
 * view to parent itself only when attachToRoot is true. bind then looks up each required child by
 * id in a fixed order and throws on the first one that is missing.
 */
package app.chat.viewholder

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemChatMessageImageMineBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

object ImageMineBindingInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ItemChatMessageImageMineBinding {
        val inflatedView = inflater.inflate(R.layout.item_chat_message_image_mine, parent, false)
        if (attachToRoot) {
            // With attachToRoot true, parent must not be null, or the !! throws.
            parent!!.addView(inflatedView)
        }
        return bind(inflatedView)
    }

    fun bind(rootView: View): ItemChatMessageImageMineBinding {
        // The lookups run in the order clContent, header, ivImage, ivMessageNotSent,
        // tvMessageText, tvTimestamp. Each one runs only if every earlier one found its view.
        var r = R.id.clContent
        val clContent = ViewBindings.findChildViewById<View>(rootView, r) as ConstraintLayout?
        if (clContent != null) {
            r = R.id.header
            val headerView: View? = ViewBindings.findChildViewById<View>(rootView, r)
            if (headerView != null) {
                // The header child is wrapped in its own binding before the remaining lookups.
                val header = ItemFooterBinding.bindInfo(headerView)
                r = R.id.ivImage
                val ivImage = ViewBindings.findChildViewById<View>(rootView, r) as ShapeableImageView?
                if (ivImage != null) {
                    r = R.id.ivMessageNotSent
                    val ivMessageNotSent = ViewBindings.findChildViewById<View>(rootView, r) as ImageView?
                    if (ivMessageNotSent != null) {
                        // The root itself must be a ConstraintLayout. Otherwise this cast throws
                        // ClassCastException instead of the missing-view error.
                        val root = rootView as ConstraintLayout
                        r = R.id.tvMessageText
                        val tvMessageText = ViewBindings.findChildViewById<View>(rootView, r) as TextView?
                        if (tvMessageText != null) {
                            r = R.id.tvTimestamp
                            val tvTimeStamp = ViewBindings.findChildViewById<View>(rootView, r) as TextView?
                            if (tvTimeStamp != null) {
                                return ItemChatMessageImageMineBinding(root, clContent, header,ivImage, ivMessageNotSent, tvMessageText,
                                    tvTimeStamp)
                            }
                        }
                    }
                }
            }
        }
        // r holds the id of the first view that was not found
        val missingId = rootView.resources.getResourceName(r)
        // For example, a layout without ivImage reports ivImage's resource name here.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}

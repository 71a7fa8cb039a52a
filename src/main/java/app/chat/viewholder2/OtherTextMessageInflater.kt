/*
 * Inflates the received-text chat row and builds its binding by looking up each required child by
 * id in a fixed order. The running `id` always holds the id of the current lookup. A null result
 * therefore ends in a NullPointerException naming the missing view. It has the same shape as the
 * sent-row inflater, with the avatar image in place of the not-sent icon.
 */
package app.chat.viewholder2

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.ItemChatMessageTextOtherBinding
import app.ui.binding.ItemFooterBinding
import com.torribex.live.R

object OtherTextMessageInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemChatMessageTextOtherBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemChatMessageTextOtherBinding {
        // Parent supplies layout params only. Attaching is left to attachToParent.
        val root: View = inflater.inflate(R.layout.item_chat_message_text_other, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        var id: Int
        val clContent = ViewBindings.findChildViewById<View>(root, R.id.cl_content) as ConstraintLayout?
        if (clContent != null) {
            id = R.id.header
            val header = ViewBindings.findChildViewById<View>(root, R.id.header)
            if (header != null) {
                // The header child is wrapped in its own ItemFooterBinding, exposed as `binding`.
                val binding = ItemFooterBinding.bindInfo(header)
                id = R.id.iv_avatar
                val ivAvatar = ViewBindings.findChildViewById<View>(root, R.id.iv_avatar) as ShapeableImageView?
                if (ivAvatar != null) {
                    // The cast requires a ConstraintLayout root. It throws ClassCastException
                    // otherwise.
                    val rootLayout = root as ConstraintLayout
                    id = R.id.tv_message_text
                    val tvMessageText = ViewBindings.findChildViewById<View>(root, R.id.tv_message_text) as TextView?
                    if (tvMessageText != null) {
                        id = R.id.tv_timestamp
                        val tvTimestamp = ViewBindings.findChildViewById<View>(root, R.id.tv_timestamp) as TextView?
                        if (tvTimestamp != null) {
                            return ItemChatMessageTextOtherBinding(rootLayout, clContent, binding, ivAvatar, tvMessageText, tvTimestamp)
                        }
                    }
                }
            }
        } else {
            id = R.id.cl_content
        }
        // Only reached when a lookup was null. For example, a missing iv_avatar leaves `id` equal
        // to R.id.iv_avatar, so that name appears in the message.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}

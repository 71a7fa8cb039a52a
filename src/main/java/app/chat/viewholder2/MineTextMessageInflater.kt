/*
 * Inflates the sent-text chat row and builds its binding by looking up each required child by id
 * in a fixed order. Before each lookup, `id` is set to the id being looked up. If a lookup returns
 * null, the thrown NullPointerException therefore names the view that was absent. The object is
 * itself the inflate function, so it can be handed to inflateBinding.
 */
package app.chat.viewholder2

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemChatMessageTextMineBinding
import app.ui.binding.ItemFooterBinding
import com.torribex.live.R

object MineTextMessageInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemChatMessageTextMineBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemChatMessageTextMineBinding {
        // Inflates with parent for layout params but unattached. Attaching happens separately
        // below.
        val root: View = inflater.inflate(R.layout.item_chat_message_text_mine, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        var id: Int
        val clContent = ViewBindings.findChildViewById<View>(root, R.id.cl_content) as ConstraintLayout?
        if (clContent != null) {
            id = R.id.header
            val header = ViewBindings.findChildViewById<View>(root, R.id.header)
            if (header != null) {
                // The header subtree gets its own ItemFooterBinding, stored in the row binding as
                // `binding`.
                val binding = ItemFooterBinding.bindInfo(header)
                id = R.id.iv_message_not_sent
                val ivMessageNotSent = ViewBindings.findChildViewById<View>(root, R.id.iv_message_not_sent) as AppCompatImageView?
                if (ivMessageNotSent != null) {
                    // The root itself must be a ConstraintLayout. A different root fails here with
                    // ClassCastException, not the NullPointerException below.
                    val rootLayout = root as ConstraintLayout
                    id = R.id.tv_message_text
                    val tvMessageText = ViewBindings.findChildViewById<View>(root, R.id.tv_message_text) as TextView?
                    if (tvMessageText != null) {
                        id = R.id.tv_timestamp
                        val tvTimestamp = ViewBindings.findChildViewById<View>(root, R.id.tv_timestamp) as TextView?
                        if (tvTimestamp != null) {
                            return ItemChatMessageTextMineBinding(rootLayout, clContent, binding, ivMessageNotSent, tvMessageText, tvTimestamp)
                        }
                    }
                }
            }
        } else {
            id = R.id.cl_content
        }
        // Reached only after a null lookup. For example, if tv_message_text is missing, `id` still
        // holds R.id.tv_message_text and the message shows its resource name.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}

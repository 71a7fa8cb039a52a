/*
 * View holder for the own-message image row. It maps the base classes' abstract views onto
 * ItemChatMessageImageMineBinding and uses the ChatMessageHandler constructor, which sets viewType
 * 0. Each getter casts viewBinding on every read, so the binding must be of that class.
 */
package app.chat.viewholder

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.chat2.ChatMessageHandler as M1_2
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.ItemChatMessageImageMineBinding
import app.ui.binding.ItemFooterBinding

class ImageMessageViewHolder(binding: ViewBinding, listener: M1_2) :
    ChatMessageViewHolder(binding, listener) {
    override val header: ItemFooterBinding
        get() = (viewBinding as ItemChatMessageImageMineBinding).header
    override val actionView: View
        get() = (viewBinding as ItemChatMessageImageMineBinding).ivMessageNotSent
    override val bubbleView: View
        get() = (viewBinding as ItemChatMessageImageMineBinding).clContent
    override val statusTextView: TextView
        get() = (viewBinding as ItemChatMessageImageMineBinding).tvTimestamp
    override val textView: TextView
        get() = (viewBinding as ItemChatMessageImageMineBinding).tvMessageText
    override val mainImage: ShapeableImageView
        get() = (viewBinding as ItemChatMessageImageMineBinding).ivImage

    /**
     * The header root, the image and the message text are this row's clickable views.
     */
    override val clickableViews: List<View>
        get() = listOf( header.root, mainImage, textView)
}

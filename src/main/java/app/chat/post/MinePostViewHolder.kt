/*
 * Maps the outgoing post row's binding onto the accessors that ChatMessageViewHolder asks for, so
 * the shared base code can fill and handle a post row without knowing its layout. Each accessor
 * casts the base binding to ItemChatMessagePostMineBinding on every access and returns one of its
 * views. Nothing is cached or bound here.
 */
package app.chat.post

import android.view.View
import android.widget.TextView
import app.ui.binding.ItemFooterBinding
import app.chat.viewholder.ChatMessageViewHolder
import app.chat.actions.PostItemListener as RoleDispatcher
import app.ui.binding.ItemChatMessagePostMineBinding
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBinding

/**
 * binding is typed as plain ViewBinding, so a binding of any other type is accepted here and fails
 * with ClassCastException only when an accessor is first used.
 */
internal class MinePostViewHolder(
    binding: ViewBinding,
    dispatcher: RoleDispatcher
) : ChatMessageViewHolder(binding, dispatcher) {
    override val bubbleView: View get() = (binding as ItemChatMessagePostMineBinding).llContent

    override val clickableViews: List<View> get() {
        return listOf(
            (binding as ItemChatMessagePostMineBinding).llContent,
        )
    }

    override val header: ItemFooterBinding get() {
        return (binding as ItemChatMessagePostMineBinding).header
    }

    /**
     * The not-sent indicator acts as this row's action view. The incoming post holder has no such
     * view and returns null.
     */
    override val actionView: View get() {
        return (binding as ItemChatMessagePostMineBinding).ivMessageNotSent
    }

    override val statusTextView: TextView get() {
        return (binding as ItemChatMessagePostMineBinding).tvTimestamp
    }

    override val textView: TextView get() {
        return (binding as ItemChatMessagePostMineBinding).tvMessageText
    }

    /**
     * getPhotoImage and mainImage both resolve to ivPostPreview, so either one reaches the same
     * view.
     */
    override fun getPhotoImage(): ShapeableImageView {
        return (binding as ItemChatMessagePostMineBinding).ivPostPreview
    }

    override fun getBadgeImage(): ShapeableImageView? {
        return (binding as ItemChatMessagePostMineBinding).ivPostImage
    }

    override fun getMessageText(): TextView {
        return (binding as ItemChatMessagePostMineBinding).tvPostText
    }

    override fun getTimeText(): TextView {
        return (binding as ItemChatMessagePostMineBinding).tvUsername
    }

    /** The row's main image is the post's photo. */
    override val mainImage: ShapeableImageView
        get() = (binding as ItemChatMessagePostMineBinding).ivPostPreview
}

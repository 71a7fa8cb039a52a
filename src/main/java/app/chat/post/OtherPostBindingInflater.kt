/*
 * Inflates the incoming post chat row into an ItemChatMessagePostOtherBinding. It follows the same
 * single-pass lookup as the outgoing inflater, but where that layout has the not-sent icon, this
 * one has a sender avatar, ivAvatar. Children are checked in a fixed order, and the first missing
 * one sends control to the error path that names it.
 */
package app.chat.post

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import com.torribex.live.R
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemChatMessagePostOtherBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.imageview.ShapeableImageView

internal object OtherPostBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemChatMessagePostOtherBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemChatMessagePostOtherBinding {
        // The view is never attached during inflation. When attachToParent is true it is added to
        // parent afterwards, so parent supplies layout params in both cases.
        val view: View = inflater.inflate(R.layout.item_chat_message_post_other, parent, false)
        if (attachToParent) parent.addView(view)
        // Id of the view looked up last; reported when that view is missing
        var id = R.id.header
        // break leaves this once-only loop for the throw below. Every successful run returns from
        // inside it.
        do {
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val header = ItemFooterBinding.bindInfo(headerView)
            id = R.id.ivAvatar
            // Presence and type are checked separately. A null result breaks out of the loop,
            // while a non-ShapeableImageView under this id throws ClassCastException.
            val ivAvatar = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: break
            id = R.id.ivPostPreview
            val ivPostPreview = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: break
            id = R.id.ivPostImage
            val ivPostImage = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: break
            id = R.id.llContent
            val llContent = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: break
            // The inflated root has to be a ConstraintLayout for this cast to succeed.
            val root = view as ConstraintLayout
            id = R.id.tvMessageText
            val tvMessageText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = R.id.tvPostText
            val tvPostText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = R.id.tvTimestamp
            val tvTimestamp = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = R.id.tvUsername
            val tvUsername = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = R.id.vPostContainer
            if (ViewBindings.findChildViewById<View>(view, id) as FrameLayout? == null) break
            return ItemChatMessagePostOtherBinding(
                root, header, ivAvatar, ivPostPreview, ivPostImage, llContent,
                tvMessageText, tvPostText, tvTimestamp, tvUsername
            )
        } while (false)
        // Example: with ivAvatar missing, id equals R.id.ivAvatar here, and getResourceName turns
        // it into a package:id/ivAvatar string for the exception text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

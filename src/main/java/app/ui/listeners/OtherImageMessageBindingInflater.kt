/*
 * Builds the binding for the other party's several-image chat row by inflating its layout and
 * resolving each required child by id. Any absent view stops construction through
 * throwMissingViewException, so a returned binding holds every view; the barrier and card
 * container are only checked for presence. Unlike the own-message row, this layout carries a
 * profile icon and no not-sent icon.
 */
package app.ui.listeners

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemChatMessageImageMultiOtherBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

object OtherImageMessageBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemChatMessageImageMultiOtherBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatMessageImageMultiOtherBinding {
        // The root is inflated unattached and added by hand only when asked; with attachToParent
        // true, a null parent makes the !! throw.
        val root: View = inflater.inflate(R.layout.item_chat_message_image_multi_other, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Reused for every lookup so the exception names whichever id was last searched for.
        var id: Int

        id = R.id.barrier
        if (ViewBindings.findChildViewById<View>(root, id) as Barrier? == null) return throwMissingViewException(root, id)

        id = R.id.cl_content
        val clContent = ViewBindings.findChildViewById<View>(root, id) as ConstraintLayout? ?: return throwMissingViewException(root, id)

        id = R.id.cv_message_container
        if (ViewBindings.findChildViewById<View>(root, id) as MaterialCardView? == null) return throwMissingViewException(root, id)

        id = R.id.header
        val headerView = ViewBindings.findChildViewById<View>(root, id) ?: return throwMissingViewException(root, id)
        // The header view is turned into its own ItemFooterBinding, so callers reach its children
        // through binding.header.
        val header = ItemFooterBinding.bindInfo(headerView)

        id = R.id.img_profile_icon
        // A view of another type under this id fails the cast with a ClassCastException rather
        // than the missing-view error.
        val imgProfileIcon = ViewBindings.findChildViewById<View>(root, id) as ShapeableImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image1
        val ivImage1 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image2
        val ivImage2 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image3
        val ivImage3 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image_4
        val ivImage4 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        // A layout root that is not a ConstraintLayout throws ClassCastException here.
        val rootLayout = root as ConstraintLayout

        id = R.id.tv_message_count
        val tvMessageCount = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return throwMissingViewException(root, id)

        id = R.id.tv_message_text
        val tvMessageText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return throwMissingViewException(root, id)

        id = R.id.tv_timestamp
        val tvTimestamp = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return throwMissingViewException(root, id)

        return ItemChatMessageImageMultiOtherBinding(
            rootLayout,
            clContent,
            header,
            imgProfileIcon,
            ivImage1,
            ivImage2,
            ivImage3,
            ivImage4,
            tvMessageCount,
            tvMessageText,
            tvTimestamp
        )
    }

    /**
     * Declared Nothing so it can stand after ?: and in a return; the thrown NullPointerException
     * carries the resource name looked up from root's resources.
     */
    private fun throwMissingViewException(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}

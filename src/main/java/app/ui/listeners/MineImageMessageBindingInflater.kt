/*
 * Builds the binding for the user's own several-image chat row by inflating its layout and looking
 * up each required child by id. Every lookup either yields the view or ends in
 * throwMissingViewException, so the binding is only constructed once all views exist. The barrier
 * and the card container are checked for presence but are not kept in the binding.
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
import app.ui.binding.ItemChatMessageImageMultiMineBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.card.MaterialCardView
import com.torribex.live.R

object MineImageMessageBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemChatMessageImageMultiMineBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatMessageImageMultiMineBinding {
        // The root is inflated unattached and added by hand only when asked, so the returned root
        // is always the row itself; attachToParent true needs a non-null parent, or the !! throws.
        val root: View = inflater.inflate(R.layout.item_chat_message_image_multi_mine, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Reassigned before each lookup so that a failure reports the resource name of the view
        // that was actually missing.
        var id: Int

        id = R.id.barrier
        if (ViewBindings.findChildViewById<View>(root, id) as Barrier? == null) return throwMissingViewException(root, id)

        id = R.id.cl_content
        val clContent = ViewBindings.findChildViewById<View>(root, id) as ConstraintLayout? ?: return throwMissingViewException(root, id)

        id = R.id.cv_message_container
        if (ViewBindings.findChildViewById<View>(root, id) as MaterialCardView? == null) return throwMissingViewException(root, id)

        id = R.id.header
        // The header view is wrapped in its own ItemFooterBinding through bindInfo, so callers
        // reach its children through binding.header rather than a plain view.
        val headerView = ViewBindings.findChildViewById<View>(root, id) ?: return throwMissingViewException(root, id)
        val header = ItemFooterBinding.bindInfo(headerView)

        id = R.id.iv_image1
        val ivImage1 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image2
        val ivImage2 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image3
        val ivImage3 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_image_4
        val ivImage4 = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        id = R.id.iv_message_not_sent
        val ivMessageNotSent = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: return throwMissingViewException(root, id)

        // The layout root must be a ConstraintLayout; any other root type fails here with a
        // ClassCastException instead of the missing-view error.
        val rootLayout = root as ConstraintLayout

        id = R.id.tv_message_count
        val tvMessageCount = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return throwMissingViewException(root, id)

        id = R.id.tv_message_text
        val tvMessageText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return throwMissingViewException(root, id)

        id = R.id.tv_timestamp
        val tvTimestamp = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return throwMissingViewException(root, id)

        return ItemChatMessageImageMultiMineBinding(
            rootLayout,
            clContent,
            header,
            ivImage1,
            ivImage2,
            ivImage3,
            ivImage4,
            ivMessageNotSent,
            tvMessageCount,
            tvMessageText,
            tvTimestamp
        )
    }

    /**
     * Declaring Nothing lets each lookup use it after ?: and in a return; for example, a layout
     * lacking tv_timestamp fails with a NullPointerException naming that id's full resource name,
     * read from root's resources.
     */
    private fun throwMissingViewException(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}

/*
 * Inflates item_post_video_mine and builds an ItemPostVideoMineBinding from four required
 * children: the footer buttons, a frame-layout container bound through VideoOverlayBinding, the
 * audio record view and the username view. The lookups run in a fixed nested order, and each
 * starts only after the previous one succeeds. If any child is absent, a NullPointerException
 * names the first missing id.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.torribex.live.R
import app.ui.binding.AudioRecordBinding
import app.ui.binding.ItemFooterBinding
import app.ui.binding.ItemPostVideoMineBinding
import app.ui.binding.ItemProfileBinding
import app.ui.binding.VideoOverlayBinding

class PostVideoMineInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPostVideoMineBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): ItemPostVideoMineBinding {
        // attachToRoot is false, so the root itself comes back. When attach is true, the root is
        // added by hand, which needs a non-null group.
        val root = inflater.inflate(R.layout.item_post_video_mine, group, false)
        if (attach) group!!.addView(root)
        // missingId is updated before each lookup, so the error below reports the id whose lookup
        // failed.
        var missingId = R.id.lockVideoPostBottomBar
        val id_button = ViewBindings.findChildViewById<View>(root, R.id.lockVideoPostBottomBar)
        if (id_button != null) {
            val bindButtons = ItemFooterBinding.bindButtons(id_button)
            missingId = R.id.the_rest_elements_container
            val id_the_rest_elements_container = ViewBindings.findChildViewById<View>(root, R.id.the_rest_elements_container)
            if (id_the_rest_elements_container != null) {
                val bindVideos = VideoOverlayBinding.bindFrameLayout(id_the_rest_elements_container)
                missingId = R.id.id_receipt
                val id_receipt = ViewBindings.findChildViewById<View>(root, R.id.id_receipt)
                if (id_receipt != null) {
                    val bindReceipet = AudioRecordBinding.bind(id_receipt)
                    missingId = R.id.id_username_text_view
                    val id_username_text_view = ViewBindings.findChildViewById<View>(root, R.id.id_username_text_view)
                    if (id_username_text_view != null) {
                        val bindUsername = ItemProfileBinding.bindButton(id_username_text_view)
                        // The layout's top element must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return ItemPostVideoMineBinding(root as LinearLayout, bindButtons, bindVideos, bindReceipet, bindUsername)
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. getResourceName turns the stored id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    companion object {
        val INSTANCE = PostVideoMineInflater()
    }
}

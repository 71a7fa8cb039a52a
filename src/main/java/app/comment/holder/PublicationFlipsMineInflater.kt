/*
 * Inflates item_publication_flips_mine and builds an ItemPublicationFlipsMineBinding from four
 * required children: the footer buttons, a container bound through VideoFrameBinding, the audio
 * record view and the username view. Each lookup runs only after the previous one succeeds.
 * missingId names the first child that cannot be found. The root here is a ConstraintLayout, not
 * the LinearLayout the other mine inflaters expect.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.torribex.live.R
import app.ui.binding.AudioRecordBinding
import app.ui.binding.ItemFooterBinding
import app.ui.binding.ItemProfileBinding
import app.ui.binding.ItemPublicationFlipsMineBinding
import app.ui.binding.VideoFrameBinding

class PublicationFlipsMineInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPublicationFlipsMineBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): ItemPublicationFlipsMineBinding {
        // attachToRoot is false, so the layout root itself is returned. If attach is true it is
        // added to group by hand, and a null group throws at the !!.
        val root = inflater.inflate(R.layout.item_publication_flips_mine, group, false)
        if (attach) group!!.addView(root)
        // missingId always holds the id being looked up at that moment, so the exception names the
        // first view that was not found.
        var missingId = R.id.lockVideoPostBottomBar
        val id_button = ViewBindings.findChildViewById<View>(root, R.id.lockVideoPostBottomBar)
        if (id_button != null) {
            val bindButtons = ItemFooterBinding.bindButtons(id_button)
            missingId = R.id.the_rest_elements_container
            val id_the_rest_elements_container = ViewBindings.findChildViewById<View>(root, R.id.the_rest_elements_container)
            if (id_the_rest_elements_container != null) {
                val bindImage = VideoFrameBinding.bind(id_the_rest_elements_container)
                missingId = R.id.id_receipt
                val id_receipt = ViewBindings.findChildViewById<View>(root, R.id.id_receipt)
                if (id_receipt != null) {
                    val bindReceipet = AudioRecordBinding.bind(id_receipt)
                    missingId = R.id.id_username_text_view
                    val id_username_text_view = ViewBindings.findChildViewById<View>(root, R.id.id_username_text_view)
                    if (id_username_text_view != null) {
                        val bindUsername = ItemProfileBinding.bindButton(id_username_text_view)
                        // The cast requires the layout's top element to be a ConstraintLayout, or
                        // ClassCastException is thrown.
                        return ItemPublicationFlipsMineBinding(root as ConstraintLayout, bindButtons, bindImage, bindReceipet, bindUsername)
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the stored id into its name
        // for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    companion object {
        val INSTANCE = PublicationFlipsMineInflater()
    }
}

/*
 * Builds an ItemChatMessageAudioOtherBinding by hand from the other audio layout, following the
 * same steps as the mine inflater: inflate, look up each required child, wrap the header and
 * construct the binding. Here notSentIcon is a ShapeableImageView, which AudioOtherViewHolder uses
 * as its avatar.
 */
package app.chat.audio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torribex.live.R
import com.torribex.live.databinding.ItemChatMessageAudioOtherBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

object AudioOtherBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemChatMessageAudioOtherBinding {

        // Attach is false so that root is the layout itself, which can be searched and cast.
        val root = inflater.inflate(R.layout.item_chat_message_audio_other, parent, false)
        if (attachToParent) parent.addView(root)

        val audioRecordView = root.findViewById<SimpleAudioRecordView>(R.id.audioRecordView)
            ?: missingId(root, R.id.audioRecordView)

        val headerView = root.findViewById<View>(R.id.header)
            ?: missingId(root, R.id.header)
        // The nested header layout is wrapped in its own ItemFooterBinding.
        val headerRowBinding = ItemFooterBinding.bindInfo(headerView)

        val notSentIcon = root.findViewById<ShapeableImageView>(R.id.notSentIcon)
            ?: missingId(root, R.id.notSentIcon)
        val llContent = root.findViewById<LinearLayout>(R.id.llContent)
            ?: missingId(root, R.id.llContent)
        // Fails with ClassCastException if the layout root is not a ConstraintLayout.
        val rootLayout = root as ConstraintLayout
        val tvTimestamp = root.findViewById<TextView>(R.id.tvTimestamp)
            ?: missingId(root, R.id.tvTimestamp)

        return ItemChatMessageAudioOtherBinding(
            rootLayout,
            audioRecordView,
            headerRowBinding,
            notSentIcon,
            llContent,
            tvTimestamp
        )
    }

    /**
     * Returning Nothing keeps the lookups non-null; the error names the missing resource.
     */
    private fun missingId(v: View, resId: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(resId)}")
}

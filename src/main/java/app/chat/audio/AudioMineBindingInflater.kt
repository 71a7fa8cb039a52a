/*
 * Builds an ItemChatMessageAudioMineBinding by hand from the mine audio layout: it inflates the
 * layout, looks up each required child by id, and passes them with a header binding into the
 * binding's constructor. The signature matches the inflater, parent and attach shape passed as a
 * method reference to inflateBinding.
 */
package app.chat.audio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torribex.live.R
import com.torribex.live.databinding.ItemChatMessageAudioMineBinding
import app.ui.binding.ItemFooterBinding
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

object AudioMineBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ItemChatMessageAudioMineBinding {

        // Inflating with attach set to false returns the layout root rather than the parent, so
        // root can be searched and cast; attaching is done separately on the next line.
        val root = inflater.inflate(R.layout.item_chat_message_audio_mine, parent, false)
        if (attachToParent) parent.addView(root)

        val audioRecordView: SimpleAudioRecordView = root.findViewById(R.id.audioRecordView)
            ?: missingId(root, R.id.audioRecordView)
        val headerView: View = root.findViewById(R.id.header)
            ?: missingId(root, R.id.header)
        // The header is a nested layout, so its root view gets its own ItemFooterBinding.
        val headerRowBinding = ItemFooterBinding.bindInfo(headerView)

        val ivMessageNotSent: AppCompatImageView = root.findViewById(R.id.ivMessageNotSent)
            ?: missingId(root, R.id.ivMessageNotSent)
        val llContent: LinearLayout = root.findViewById(R.id.llContent)
            ?: missingId(root, R.id.llContent)
        // The layout root must be a ConstraintLayout; any other root fails here with
        // ClassCastException.
        val rootLayout = root as ConstraintLayout
        val tvTimestamp: TextView = root.findViewById(R.id.tvTimestamp)
            ?: missingId(root, R.id.tvTimestamp)

        return ItemChatMessageAudioMineBinding(
            rootLayout,
            audioRecordView,
            headerRowBinding,
            ivMessageNotSent,
            llContent,
            tvTimestamp
        )
    }

    /**
     * Returning Nothing lets this sit on the right of ?: so each lookup keeps a non-null type; the
     * message names the absent resource id.
     */
    private fun missingId(v: View, resId: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(resId)}")
}

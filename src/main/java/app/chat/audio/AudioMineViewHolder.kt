/*
 * View holder for audio messages in the mine layout. Every property and getView casts the stored
 * binding to ItemChatMessageAudioMineBinding on each access and returns one of its views, so the
 * holder must be built with that binding type.
 */
package app.chat.audio

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.audio2.AudioRecordPlayer
import app.chat2.ChatItemListener
import com.torribex.live.databinding.ItemChatMessageAudioMineBinding
import app.ui.binding.ItemFooterBinding
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

class AudioMineViewHolder(
    binding: ViewBinding,
    audioMessageListener: ChatItemListener,
    audioPlayerStateHolder: AudioRecordPlayer
) : AudioMessageViewHolder(binding, audioMessageListener, audioPlayerStateHolder) {
    
    override val bubbleView: View get() {
        return (binding as ItemChatMessageAudioMineBinding).llContent
    }

    /**
     * A new list is built on each access, holding the header row and the audio record view.
     */
    override val clickableViews: List<View> get() {
        val mineBinding = binding as ItemChatMessageAudioMineBinding
        return listOf(mineBinding.header.root, mineBinding.audioRecordView)
    }

    override val header: ItemFooterBinding get() {
        return (binding as ItemChatMessageAudioMineBinding).header
    }

    override val actionView: View get() {
        // The not-sent icon serves as the action view here; AudioOtherViewHolder returns null
        // instead.
        return (binding as ItemChatMessageAudioMineBinding).ivMessageNotSent
    }

    override val statusTextView: TextView get() {
        return (binding as ItemChatMessageAudioMineBinding).tvTimestamp
    }

    /**
     * The base bindAudioMessage colours this view.
     */
    override fun getView(): SimpleAudioRecordView {
        return (binding as ItemChatMessageAudioMineBinding).audioRecordView
    }

}

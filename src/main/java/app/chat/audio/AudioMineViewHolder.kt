package app.chat.audio

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.audio2.AudioRecordPlayer
import app.chat2.ChatItemListener
import com.torribex.live.databinding.ItemChatMessageAudioMineBinding
import app.ui.binding.ItemFooterBinding
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

/**
 * Every getter casts binding to ItemChatMessageAudioMineBinding. The holder must get
 * AudioMineBindingInflater output, or the first call throws.
 */
class AudioMineViewHolder(
    binding: ViewBinding,
    audioMessageListener: ChatItemListener,
    audioPlayerStateHolder: AudioRecordPlayer
) : AudioMessageViewHolder(binding, audioMessageListener, audioPlayerStateHolder) {
    
    override fun getBubbleView(): View {
        return (binding as ItemChatMessageAudioMineBinding).llContent
    }

    /**
     * The header row and the waveform view are the click targets.
     */
    override fun getClickableViews(): List<View?> {
        val mineBinding = binding as ItemChatMessageAudioMineBinding
        return listOf(mineBinding.header.root, mineBinding.audioRecordView)
    }

    override fun getHeaderBinding(): ItemFooterBinding {
        return (binding as ItemChatMessageAudioMineBinding).header
    }

    /**
     * For this layout the not-sent icon serves as the action view.
     */
    override fun getActionView(): View {
        return (binding as ItemChatMessageAudioMineBinding).ivMessageNotSent
    }

    override fun getStatusView(): TextView {
        return (binding as ItemChatMessageAudioMineBinding).tvTimestamp
    }

    override fun getView(): SimpleAudioRecordView {
        return (binding as ItemChatMessageAudioMineBinding).audioRecordView
    }

}

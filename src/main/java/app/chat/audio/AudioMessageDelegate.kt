/*
 * Adapter delegate for chat audio messages, fixed at construction by an integer: 0 selects the
 * mine layout, AudioMineViewHolder and DirectMessageItem matching, and every other value selects
 * the other layout, AudioOtherViewHolder and OtherAudioMessageItem. All three methods branch on
 * that same value, so one instance serves one side only.
 */
package app.chat.audio

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.chat.audio2.DirectMessageItem
import app.chat.audio2.OtherAudioMessageItem
import app.chat2.ChatItemListener
import app.common.binding.inflateBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

class AudioMessageDelegate(
    private val audioMessageListener: ChatItemListener,
    private val audioPlayerStateHolder: AudioRecordPlayer,
    private val viewType: Int
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when (viewType) {
        0 -> {
            val binding = parent.inflateBinding(AudioMineBindingInflater::inflate)
            AudioMineViewHolder(binding, audioMessageListener, audioPlayerStateHolder)
        }
        else -> {
            val binding = parent.inflateBinding(AudioOtherBindingInflater::inflate)
            AudioOtherViewHolder(binding, audioMessageListener, audioPlayerStateHolder)
        }
    }

    /**
     * The layout resource id doubles as the adapter view type, which keeps the two delegate
     * variants apart.
     */
    override fun getItemViewType(): Int = when (viewType) {
        0 -> R.layout.item_chat_message_audio_mine
        else -> R.layout.item_chat_message_audio_other

    }

    /**
     * With viewType 0 any DirectMessageItem is claimed; otherwise only OtherAudioMessageItem is.
     */
    override fun isForViewType(item: DiffComparable): Boolean = when (viewType) {
        0 -> item is DirectMessageItem
        else -> item is OtherAudioMessageItem
    }

}

/*
 * Shared base for audio chat-message view holders. It binds the common message parts, colours the
 * audio record view that the subclass returns from getView, and then binds the header and footer.
 * It answers the AudioRecordScreen calls with the player, a main-thread coroutine scope and the
 * listener passed in. Subclasses supply the views; the AudioRecordScreen members are final, so
 * subclasses cannot change them.
 */
package app.chat.audio

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import app.adapters.DiffItem
import app.chat.audio2.AudioMessageItem
import app.chat2.ChatItemListener
import app.audio2.AudioRecordPlayer
import app.direct.MessageViewHolder
import com.torribex.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.concurrency.CommentBindHelper
import androidx.core.content.ContextCompat as ColorResolver
import app.direct.marker.MessageMarker
import audiorecord.AudioRecordScreen

abstract class AudioMessageViewHolder(
    binding: ViewBinding,
    private val audioMessageListener: ChatItemListener,
    private val audioPlayerStateHolder: AudioRecordPlayer
) : MessageViewHolder(binding, audioMessageListener), AudioRecordScreen {

    /**
     * Dispatchers.Main.immediate lets work launched from the main thread start without a
     * re-dispatch, and the SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    override fun bind(item: DiffItem) {
        // Any item that is not an AudioMessageItem throws ClassCastException here.
        bindAudioMessage(item as AudioMessageItem)
    }

    open fun bindAudioMessage(item: AudioMessageItem) {
        bindMessage(item)
        // Marked items use onPrimary for both the timer and play tint and the seek bar; other
        // items get black text and icon with a cge_300 seek bar.
        val bgWithStroke = item is MessageMarker
        val tintColor = if (bgWithStroke) ColorResolver.getColor(itemView.context, R.color.md_theme_onPrimary) else ColorResolver.getColor(itemView.context, R.color.black)
        val progressColor = if (bgWithStroke) ColorResolver.getColor(
            itemView.context, R.color.md_theme_onPrimary
        ) else ColorResolver.getColor(
            itemView.context, R.color.cge_300
        )

        val view = getView()
        view.seekBarBackgroundColor = progressColor
        view.timerTextColor = tintColor
        view.drawablePlayTint = ColorStateList.valueOf(tintColor)
        CommentBindHelper.bindHeader(this, item)
        CommentBindHelper.bindFooter(this, item)
    }

    // AudioRecordScreen impl

    final override fun onItemClicked() {
    }

    final override fun onItemLongClicked() {
    }

    /**
     * The same scope instance is returned on every call, so all work launched through it belongs
     * to this holder.
     */
    final override fun getActions(): CoroutineScope = scope
    final override fun getScope(): AudioRecordPlayer {
        return audioPlayerStateHolder
    }

    final override fun getPlaybackState(): PlaybackCallback {
        // The chat listener itself serves as the PlaybackCallback.
        return audioMessageListener
    }

    final override fun onItemRemoved() {
        // Uses the AudioRecordScreen default implementation, named explicitly through the
        // qualified super call.
        super<AudioRecordScreen>.onItemRemoved()
    }

}

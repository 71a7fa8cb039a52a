/*
 * View holder for audio messages from other users. It extends the shared audio holder, takes the
 * typed other-layout binding, and acts as a StoryItemBinder whose avatar is the layout's
 * notSentIcon image. Binding runs the shared audio binding and then loads an image through
 * AppUtils.bindImage, using the item's caption and fromCurrentUser flag.
 */
package app.chat.audio

import android.view.View
import android.widget.TextView
import app.adapters.DiffItem
import app.audio2.AudioRecordPlayer
import app.chat.audio2.AudioMessageItem
import app.chat.audio2.OtherAudioMessageItem
import app.chat2.ChatItemListener
import app.support.AppUtils
import app.support.bindImage
import app.story.StoryItemBinder
import com.torribex.live.databinding.ItemChatMessageAudioOtherBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

class AudioOtherViewHolder(
    otherBinding: ItemChatMessageAudioOtherBinding,
    audioMessageListener: ChatItemListener,
    audioPlayerStateHolder: AudioRecordPlayer,
) : AudioMessageViewHolder(otherBinding, audioMessageListener, audioPlayerStateHolder), StoryItemBinder {

    /**
     * Read once from the typed binding at construction, so getAvatar needs no cast.
     */
    private val iconView: ShapeableImageView = otherBinding.notSentIcon

    override fun getAvatar(): ShapeableImageView = iconView

    override fun bind(item: DiffItem) {
        // Items that are not OtherAudioMessageItem throw ClassCastException, a narrower rule than
        // the base, which accepts any AudioMessageItem.
        val otherAudioMessageItem = item as OtherAudioMessageItem
        // Calls the base bindAudioMessage directly rather than this class's override, so bindImage
        // runs once per bind instead of twice.
        super.bindAudioMessage(otherAudioMessageItem)
        AppUtils.bindImage(this, otherAudioMessageItem.caption, otherAudioMessageItem.fromCurrentUser)
    }

    override val bubbleView: View get() {
        return (binding as ItemChatMessageAudioOtherBinding).llContent
    }

    override val clickableViews: List<View> get() {
        val otherBinding = binding as ItemChatMessageAudioOtherBinding
        return listOf(otherBinding.header.root, otherBinding.audioRecordView)
    }

    override val header: ItemFooterBinding get() {
        return (binding as ItemChatMessageAudioOtherBinding).header
    }

    /**
     * This layout has no action view, so the property is always null.
     */
    override val actionView: View? get() {
        return null
    }

    override val statusTextView: TextView get() {
        return (binding as ItemChatMessageAudioOtherBinding).tvTimestamp
    }

    override fun bindAudioMessage(item: AudioMessageItem) {
        // Same cast rule as bind: a plain AudioMessageItem throws here.
        val audioMessageItem = item as OtherAudioMessageItem
        super.bindAudioMessage(audioMessageItem)
        AppUtils.bindImage(this, item.caption, item.fromCurrentUser)
    }

    override fun getView(): SimpleAudioRecordView {
        return (binding as ItemChatMessageAudioOtherBinding).audioRecordView
    }
}

/*
 * Builds one chat screen object per call, picked by index. Index 1 gives the message adapter and 2
 * the row spacing decoration. Index 10 starts a chat refresh and returns Unit, and 16 gives the
 * audio record adapter. Every other index returns null. Each invoke builds a fresh object and
 * keeps nothing, so a caller that wants one instance has to hold on to the result.
 */
package app.chat2

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.media.MediaPlayer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ui.adapters.AdapterDelegate
import app.audio2.AudioRecordPlayer
import app.renravia.RenraViaAdapter
import app.renravia.item.AudioRecordDelegate
import app.chat.ChatScrollController
import app.adapter.HolderAdapter
import app.chat.audio.AudioMessageDelegate
import app.ui.listeners.ImageMessageAdapterDelegate
import app.albevik.ItemDelegate
import app.chat.viewholder.ChatMessageAdapterDelegate
import app.chat.post.PostItemFactory
import app.adapter2.ShareItemDelegate
import app.chat.sticker.StickerItemDelegate
import app.chat.adapter.ChatStoryAdapterDelegate
import app.chat.viewholder2.TextMessageDelegate
import app.recycler.ExcludedSpacingDecoration
import app.ui.binding.AppCompatImagePairBinding
import app.ui.binding.BodyBinding
import app.ui.binding.TextPairBinding2
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel

/**
 * ChatLazyFactory's kinds 1, 2, 10 and 16, moved here unchanged: the chat adapter with all its
 * delegates (image, story, post, audio, share and typing rows, most not in the build yet), the row
 * spacing, the refresh and the audio record list.
 */
class ChatLazyFactoryRest(val fragment: ChatFragment, val index: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        var missingId = 2131363258
        when (index) {
            1 -> {
                // Each row class appears twice, built with 0 and with 1 but with the same fragment
                // listener, so both variants of a row report to one handler. The array order is
                // the order HolderAdapter receives the delegates.
                val delegates = arrayOf<AdapterDelegate>(
                    TextMessageDelegate(fragment.textMessageListener, 0),
                    TextMessageDelegate(fragment.textMessageListener, 1),
                    ImageMessageAdapterDelegate(fragment.imageMessageListener, 0),
                    ImageMessageAdapterDelegate(fragment.imageMessageListener, 1),
                    StickerItemDelegate(fragment.stickerListener, 0),
                    StickerItemDelegate(fragment.stickerListener, 1),
                    ChatStoryAdapterDelegate(fragment.storyItemListener, 0),
                    ChatStoryAdapterDelegate(fragment.storyItemListener, 1),
                    PostItemFactory(fragment.postListener, 0),
                    PostItemFactory(fragment.postListener, 1),
                    AudioMessageDelegate(fragment.audioItemListener, fragment.settingsHelper, 0),
                    AudioMessageDelegate(fragment.audioItemListener, fragment.settingsHelper, 1),
                    ShareItemDelegate(fragment.shareItemListener, 0),
                    ShareItemDelegate(fragment.shareItemListener, 1),
                    ItemDelegate(5),
                    ChatMessageAdapterDelegate(fragment.messageHandler),
                    ItemDelegate(4)
                )
                return HolderAdapter(*delegates)
            }
            2 -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this index may only be invoked while it is attached.
                val spacing = fragment.requireContext().resources.getDimensionPixelSize(2131165301)
                // Only the third argument depends on the device, being the dimension just read;
                // the other numbers and the array are passed as fixed values.
                return ExcludedSpacingDecoration(
                    0, 0, spacing, 110,
                    intArrayOf(
                        2131558599, 2131558600, 2131558589, 2131558592, 2131558590, 2131558591,
                        2131558597, 2131558598, 2131558593, 2131558594, 2131558586, 2131558587,
                        2131558595, 2131558596
                    )
                )
            }
            10 -> {
                val model = fragment.viewModel
                // The refresh runs in the view model's launched coroutine; invoke does not wait
                // for it. It returns Unit, so a caller can tell index 10 apart from an unknown
                // index, which yields null.
                model.launchSafeWithoutLoading {
                    model.refreshChat()
                }
                return Unit
            }
            16 -> {
                val listener = fragment.audioRecordListener
                // The cast throws ClassCastException if the value is not a MediaPlayer; the
                // delegate gets this single player for the rows it builds.
                val player = fragment.mediaPlayerLazy.value as MediaPlayer
                return RenraViaAdapter(AudioRecordDelegate(listener, player))
            }
            else -> return null
        }
    }
}

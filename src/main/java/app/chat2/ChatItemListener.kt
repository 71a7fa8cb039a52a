/*
 * Routes chat item callbacks to the fragment's message handler, and audio playback callbacks to
 * its settingsHelper. Each when on kind calls the same handler method in both branches, so kind
 * does not change which code runs.
 */
package app.chat2

import android.view.View
import app.chat.actions.ChatItemActions
import app.chat.audio.PlaybackCallback
import app.chat.audio2.MediaItem
import app.direct.message.ChatMessageItem as BaseMessageItem
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

class ChatItemListener(
    val fragment: ChatFragment,
    val kind: Int
) : ChatItemActions, PlaybackCallback {

    /**
     * Read once at construction, so the fragment's chatMessageHandler must exist before this
     * listener is built.
     */
    val handler: ChatMessageHandler = fragment.chatMessageHandler

    override fun handleHeader(view: View, item: BaseMessageItem) {
        when (kind) {
            0 -> handler.handleHeader(view, item)
            else -> handler.handleHeader(view, item)
        }

    }

    override fun handleFooter(view: View, item: BaseMessageItem) {
        when (kind) {
            0 -> handler.handleFooter(view, item)
            else -> handler.handleFooter(view, item)
        }
    }

    override fun onProgress(progress: Float) {
        fragment.settingsHelper.seekTo(progress)
    }

    /**
     * Playing the current item resumes it, playing any other item starts it with play, and any
     * stop request pauses.
     */
    override fun onStateChanged(item: MediaItem, playing: Boolean) {
        val p = fragment.settingsHelper
        if (playing) {
            if (p.isCurrent(item.itemId)) {
                p.resume()
            } else {
                p.play(item)
            }
        } else {
            p.pause()
        }
    }

    override fun scrollToParentMessage(item: BaseMessageItem) {
        when (kind) {
            0 -> handler.scrollToParentMessage(item)
            else -> handler.scrollToParentMessage(item)
        }
    }

}

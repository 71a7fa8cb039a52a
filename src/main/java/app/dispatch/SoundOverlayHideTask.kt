package app.dispatch

import android.view.View
import app.common.adapter.VideoPostViewHolder

/** [SwitchTask]'s kind 25, on its own (that merged class does not compile): hides a row's sound overlay. */
class SoundOverlayHideTask(private val holder: VideoPostViewHolder) : Runnable {
    override fun run() {
        holder.getSoundOverlay().visibility = View.GONE
    }
}

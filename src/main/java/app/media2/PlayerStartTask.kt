package app.media2

import android.view.TextureView
import android.view.View
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource
import app.common.binding.makeInvisible

/**
 * A grid video row's start (PlayerController's pending task, SwitchTask's kind 11): takes the
 * first free player of the row's pool, shows it in the row's texture, loops the row's source and
 * plays; the row's thumbnail hides once the first frame is drawn. With no pool or no free player
 * the row keeps its thumbnail.
 */
class PlayerStartTask(private val controller: PlayerController) : Runnable {
    override fun run() {
        val pool = (controller.playersProvider as PlayerObserver).players ?: return
        val entry = pool.c.firstOrNull { it.isFree } ?: return
        entry.isFree = false
        val player = entry.player
        controller.player = player
        player.setVideoTextureView(controller.textureView as TextureView?)
        player.repeatMode = Player.REPEAT_MODE_ALL
        (controller.currentItem as MediaSource?)?.let { player.setMediaSource(it) }
        player.prepare()
        player.play()
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                (controller.overlayView as View).makeInvisible()
            }
        }
        player.addListener(listener)
        controller.listener = listener
    }
}

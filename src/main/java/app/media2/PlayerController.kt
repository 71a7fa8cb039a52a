package app.media2

import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import app.common.binding.setVisible
import app.media2.PlayerObserver as PlayersProvider

/**
 * A grid video row's player: pendingTask (PlayerStartTask) takes a player of the row's pool after
 * the row has settled, release() gives it back. The constructors of its other roles are in
 * PlayerControllerRest.
 */
class PlayerController {

    var playersProvider: Any? = null
    var textureView: Any? = null
    var overlayView: Any? = null
    var player: Any? = null
    var listener: Any? = null
    var currentItem: Any? = null
    var handler: Any? = null
    var pendingTask: Any? = null

    constructor(playersProvider: PlayersProvider, textureView: TextureView, overlayView: View) {
        this.playersProvider = playersProvider
        this.textureView = textureView
        this.overlayView = overlayView
        // A main-looper handler makes the switch task run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        pendingTask = PlayerStartTask(this)
    }

    fun release() {
        (handler as Handler).removeCallbacks(pendingTask as Runnable)
        currentItem = null
        (overlayView as View).setVisible()
        val player = this.player as ExoPlayer?
        if (player != null) {
            player.setVideoTextureView(null)
            player.stop()
            val listener = this.listener as Player.Listener?
            if (listener != null) {
                // The listener is detached before the player goes back to the pool, so the next
                // user gets no callbacks meant for this controller.
                player.removeListener(listener)
            }
            val pool = (playersProvider as PlayersProvider).players
            if (pool != null) {
                // Mark the pooled entry of this player as free again
                val entry = (pool.c as ArrayList<*>).first { (it as PlayerInfo).player == player } as PlayerInfo
                entry.isFree = true
            }
        }
        // Clearing the player makes a second release() skip the player teardown.
        this.player = null
    }
}

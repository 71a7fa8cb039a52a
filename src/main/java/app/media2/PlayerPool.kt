package app.media2

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer

/**
 * PlayerObserver's pool: [size] players made at once, each wrapped free in a PlayerInfo. [c] is
 * the pool's list (its users iterate it as ArrayList<PlayerInfo>). With [useHardware] false the
 * players may fall back to another decoder when the first one fails to start.
 */
class PlayerPool(context: Context, size: Int, useHardware: Boolean) {
    @JvmField
    val c = ArrayList<PlayerInfo>()

    init {
        repeat(size) {
            val renderers = DefaultRenderersFactory(context).setEnableDecoderFallback(!useHardware)
            c.add(PlayerInfo(ExoPlayer.Builder(context, renderers).build()))
        }
    }
}

package playback

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/** The flips viewer's player: a new ExoPlayer each time the screen starts (released when it stops). */
object PlayerFactory {
    fun create(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()
}

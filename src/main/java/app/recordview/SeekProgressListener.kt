package app.recordview

import app.audio2.AudioPlayerController

/**
 * The audio row's wave dragged to a point: kind 2 moves the row's player there. The progress is a
 * percentage, so 25 of a 200000 ms audio seeks to 50000 ms.
 */
class SeekProgressListener(private val kind: Int, private val target: Any) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        when (kind) {
            2 -> {
                val player = (target as AudioPlayerController).getPlayer()
                player.seekTo(((progress / 100) * player.duration).toInt())
            }
        }
    }
}

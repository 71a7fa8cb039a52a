package app.playback

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/** The player's position in milliseconds, read every [interval] while collected (on the player's thread). */
fun Player.positionFlow(interval: Duration): Flow<Long> = flow {
    while (true) {
        emit(currentPosition)
        delay(interval)
    }
}

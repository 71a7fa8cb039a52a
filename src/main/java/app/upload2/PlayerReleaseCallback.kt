package app.upload2

import androidx.media3.transformer.Transformer

/**
 * Cancels the running transformation when the awaiting coroutine is cancelled.
 */
class PlayerReleaseCallback(
    private val player: Transformer,
    private val kind: Int
) : Function1<Throwable?, Unit> {
    /**
     * Both kinds cancel the transformer. The throwable is ignored.
     */
    override fun invoke(throwable: Throwable?) {
        if (kind != 0) {
            player.cancel()
            return
        }

        player.cancel()
    }
}

/*
 * Suspends while forwarding every watched-state value of the subsampler into a ChangeCollector.
 */
package app.comments.model

class EngineStateCollector(
    val subsampler: TileSubsampler
) {
    internal suspend fun collectStates() {
        subsampler.watchedState.collect(ChangeCollector(subsampler, 16))
    }
}

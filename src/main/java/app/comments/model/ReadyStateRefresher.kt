/*
 * Emits a refreshReadyState message carrying the tag into the subsampler's ready-state flow.
 */
package app.comments.model

class ReadyStateRefresher(val subsampler: TileSubsampler, val stateTag: String) {

    internal suspend fun refresh() {
        subsampler.readyStateFlow.emit("refreshReadyState:${stateTag}")
    }
}

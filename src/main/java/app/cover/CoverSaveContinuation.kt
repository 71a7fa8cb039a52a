/*
 * Saves the request's x, y, width and height region under the view model's title, then emits
 * CoverDone with the returned path to the state sink.
 */
package app.cover

import log.CoverRequest

internal suspend fun saveCover(
    viewModel: StatefulViewModel,
    request: CoverRequest
) {
    val path = viewModel.title()

    val metadata = request.width()
    val width = request.width()
    val height = request.height()

    val coverPath = viewModel.repository.saveCover(path, request.x, request.y, width, height, metadata)

    viewModel.stateSink.emit(
        CoverDone(coverPath)
    )
}

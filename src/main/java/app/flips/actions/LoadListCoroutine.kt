/*
 * Fetches comments through commentsRepository's forProfile call and emits the result into
 * flipsState.
 */
package app.flips.actions

suspend fun FlipsViewingViewModel.loadList() {
    val comments =
        commentsRepository.api.forProfile()
    flipsState.emit(comments)


}

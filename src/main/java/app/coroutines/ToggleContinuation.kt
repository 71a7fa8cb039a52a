/*
 * Pins post uuid, emits PostPinned on errorEvents for the pin tooltip, then calls onReset.
 */
package app.coroutines

class ToggleContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String
) {
    suspend fun execute() {
        viewModel.postRepository.database.pinPost(uuid)
        viewModel.errorEvents.emit(PostPinned)
        viewModel.onReset()
    }
}

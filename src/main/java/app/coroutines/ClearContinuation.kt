/*
 * Unpins post uuid, emits PostUnpinned on errorEvents for the pin tooltip, then calls onReset.
 */
package app.coroutines

class ClearContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String
) {
    suspend fun execute() {
        viewModel.postRepository.database.unpinPost(uuid)
        viewModel.errorEvents.emit(PostUnpinned)
        viewModel.onReset()
    }
}

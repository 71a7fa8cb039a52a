/*
 * Passes uuid and flag to hideComment on voteRepository's repository, then calls the view model's
 * startCollecting.
 */
package app.coroutines

class SetFlagContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String,
    val flag: Boolean
) {
    suspend fun execute() {
        viewModel.voteRepository.repository.hideComment(uuid, flag)
        viewModel.startCollecting()
    }
}

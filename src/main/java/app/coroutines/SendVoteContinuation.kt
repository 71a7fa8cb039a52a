/*
 * Changes the subscription state for uuid through followRepository when isFollow is true, and
 * through blockRepository otherwise.
 */
package app.coroutines

class SendVoteContinuation(
    val isFollow: Boolean,
    val viewModel: FeedViewModel2,
    val uuid: String
) {
    suspend fun execute() {
        if (isFollow) {
            viewModel.followRepository.changeSubscriptionState(uuid)
        } else {
            viewModel.blockRepository.changeSubscriptionState(uuid)
        }
    }
}

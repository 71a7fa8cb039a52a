/*
 * Emits the user paired with its favorite flag on the view model's subscriptionEvents.
 */
package app.coroutines

import app.publication2.PublicationItem

class EmitSubscribeFlagContinuation(
    val viewModel: FeedViewModel2,
    val user: PublicationItem
) {
    suspend fun execute() {
        viewModel.subscriptionEvents.emit(Pair(user, user.favorite))
    }
}

/*
 * Adds uuid to favorites through favoriteRepository's database, then emits ADDED on the view
 * model's followEvents.
 */
package app.coroutines

import app.navigation3.FeedChangeType

class AddItemContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String
) {
    suspend fun execute() {
        viewModel.favoriteRepository.database.addToFavorites(uuid)
        viewModel.followEvents.emit(FeedChangeType.ADDED)
    }
}

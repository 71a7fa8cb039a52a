/*
 * Deletes favorite post uuid through favoriteRepository's database, then emits DELETED on
 * followEvents.
 */
package app.coroutines

import app.navigation3.FeedChangeType

class RemoveItemContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String
) {
    suspend fun execute() {
        viewModel.favoriteRepository.database.deleteFavoritePost(uuid)
        viewModel.followEvents.emit(FeedChangeType.DELETED)
    }
}

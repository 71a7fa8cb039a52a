/*
 * Deletes post uuid locally through profileRepository's database, then calls onReset.
 */
package app.coroutines

class ReloadContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String
) {
    suspend fun execute() {
        viewModel.profileRepository.database.deletePostLocally(uuid)
        viewModel.onReset()
    }
}

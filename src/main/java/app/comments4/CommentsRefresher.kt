/*
 * Calls forceEnableClick on the view model's dispatchers.
 */
package app.comments4

class CommentsRefresher(
    private val viewModel: CommentsViewModel2
) {
    suspend operator fun invoke() {
        viewModel.dispatchers.forceEnableClick()
    }
}

/*
 * Starts watching the view model's paging source for one uuid.
 */
package app.comments4

class CommentByUuidLoader(
    private val viewModel: CommentsViewModel2,
    private val uuid: String
) {
    suspend operator fun invoke() {
        viewModel.pagingSource.observeChanges(uuid)
    }
}

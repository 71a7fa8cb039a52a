/*
 * Reads complaint reasons from the database and emits them on commentsState.
 */
package app.comments4

class CommentsListLoader(
    private val viewModel: CommentsViewModel2
) {
    suspend operator fun invoke() {
        val comments = viewModel.mediaRepository.database.getComplaintReasons()
        viewModel.commentsState.emit(comments)
    }
}

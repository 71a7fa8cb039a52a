/*
 * Clears the comments held in commentSource for the view model's post.
 */
package app.comments4

class CommentsInitializer(
    private val viewModel: CommentsViewModel2
) {
    suspend operator fun invoke() {
        viewModel.commentSource.clearComments(viewModel.postUuid2)
    }
}

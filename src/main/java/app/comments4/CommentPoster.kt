/*
 * Files a complaint on a comment of a post, with the reason item's target cast to String, and
 * emits the client's result on the view model's eventChannel.
 */
package app.comments4

import chat.dialogs.ReportReasonItem as FeedCallbackBase

class CommentPoster(
    private val viewModel: CommentsViewModel2,
    private val data: FeedCallbackBase,
    private val postUuid: String,
    private val commentUuid: String?
) {
    suspend operator fun invoke() {
        val result = viewModel.likeRepository.client.complaintComment(
            data.target as String,
            postUuid,
            commentUuid
        )
        viewModel.eventChannel.emit(result)
    }
}

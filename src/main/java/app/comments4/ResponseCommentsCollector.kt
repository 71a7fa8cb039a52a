/*
 * Emits each PagingData of replies, unchanged, into the view model's pageChanges;
 * ReplyCommentLoader calls it for every page set.
 */
package app.comments4

import androidx.paging.PagingData
import app.comment.CommentItem
import com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel

class ResponseCommentsCollector(
    private val viewModel: ResponseCommentsViewModel
) {
    suspend operator fun invoke(data: PagingData<CommentItem>) {
        viewModel.pageChanges.emit(data)
    }
}

package app.comments4

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class ReplyCommentLoader(
    private val viewModel: ResponseCommentsViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadCommentsUseCase.run {
            // The child count is stored in commentDataArgs before paging starts.
            val count = client.getChildCommentsCount(
                viewModel.postUuid2,
                viewModel.commentDataArgs.commentUuid,
                viewModel.commentDataArgs.commentUuid
            )

            viewModel.commentDataArgs = viewModel.commentDataArgs.copy(
                commentCount = count
            )

        }
        val parentCommentUuid = viewModel.commentDataArgs.commentUuid
        val postUuid = viewModel.postUuid2
        val client = viewModel.loadCommentsUseCase.client
        val collector = ResponseCommentsCollector(viewModel)
        // replies of the parent comment, newest first
        Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = { CommentsPageFlow(client, postUuid, parentCommentUuid, "desc") }
        ).flow
            .map { page -> page.map { client.toParentComment(it) } }
            .map { page -> page.map { viewModel.toSubCommentItem(it) } }
            .map { page -> page.map { CommentItemMapper(it)() } }
            .collectLatest { collector(it) }
    }
}

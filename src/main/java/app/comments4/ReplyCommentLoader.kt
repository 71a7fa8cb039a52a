/*
 * Loads the replies to one comment: it first asks the client for the reply count and stores it in
 * the view model's commentDataArgs, then pages the replies and pushes each PagingData into
 * pageChanges through ResponseCommentsCollector. Replies with audio and plain replies become
 * different item kinds.
 */
package app.comments4

import androidx.paging.Pager
import androidx.paging.PagingData
import app.comment.CommentItem
import app.comments5.BaseCommentItem
import androidx.paging.PagingConfig
import androidx.paging.map
import com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class ReplyCommentLoader(
    private val viewModel: ResponseCommentsViewModel
) {
    /**
     * Suspends in collectLatest for as long as the pager flow is collected; a newer PagingData
     * cancels the collector call still handling the previous one.
     */
    suspend operator fun invoke() {
        viewModel.loadCommentsUseCase.run {
            val count = client.getChildCommentsCount(
                viewModel.postUuid2,
                viewModel.commentDataArgs.commentUuid,
                viewModel.commentDataArgs.commentUuid
            )

            // copy keeps the other args and swaps only commentCount, so the count is stored before
            // any page is loaded.
            viewModel.commentDataArgs = viewModel.commentDataArgs.copy(
                commentCount = count
            )

        }
        // The parent uuid, post uuid and client are read once, so every paging source the factory
        // builds targets the same parent.
        val parentCommentUuid = viewModel.commentDataArgs.commentUuid
        val postUuid = viewModel.postUuid2
        val client = viewModel.loadCommentsUseCase.client
        val collector = ResponseCommentsCollector(viewModel)
        // A missing session gives an empty viewer uuid, which is passed to toChildComment for
        // every reply.
        val viewer = client.accountProvider.readSession()?.uuid.orEmpty()
        // replies of the parent comment, newest first
        Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = { CommentsPageFlow(client, postUuid, parentCommentUuid, "desc") }
        ).flow
            // An answer with audio is its audio row's item, made as the comments screen's answer rows make theirs
            // (BaseCommentItem.create, by ownership); the other answers are the sub-comment entries of toSubCommentItem.
            .map { page -> page.map { dto -> dto.toChildComment(viewer).takeIf { it.hasAudio }?.let { BaseCommentItem.create(it) }
                ?: CommentItemMapper(viewModel.toSubCommentItem(client.toParentComment(dto)))() } }
            .map { @Suppress("UNCHECKED_CAST") (it as PagingData<CommentItem>) }
            .collectLatest { collector(it) }
    }
}

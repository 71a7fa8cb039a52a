package app.comments6

import app.comments4.CommentByUuidLoader
import app.comments4.CommentsViewModel2
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

// CommentActionLambda's kind 2, moved out of that merged lambda unchanged: CommentByUuidLoader does not
// build yet (SubscriptionRepository.observeChanges exists nowhere).

fun loadCommentByUuid(fragment: AuthorizedBaseCommentsFragment<*, *>, uuid: String) {
                val viewModel = fragment.viewModel as CommentsViewModel2
                viewModel.launchSafe(CommentByUuidLoader(viewModel, uuid, null))
}

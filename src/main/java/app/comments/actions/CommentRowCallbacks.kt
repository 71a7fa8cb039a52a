package app.comments.actions

import app.comments.actions2.CommentListener
import app.comments4.CommentsViewModel2
import app.comments4.LikeCommentToggler
import app.comments6.CommentAnswerData
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

/**
 * The signed-in comment rows' callbacks (FeedCallbackBase's kind 9, out of that merged class): a
 * like goes to the server, a login in the text (counted for the post) or the author opens that profile, and answering a
 * comment puts it above the input.
 */
abstract class CommentRowCallbacks(
    val target: AuthorizedBaseCommentsFragment<*, *>
) : CommentListener {

    private val commentsViewModel: CommentsViewModel2 get() = target.viewModel

    override fun onLikeChanged(commentUuid: String, liked: Boolean) {
        val vm = commentsViewModel
        vm.launchSafeWithoutLoading { LikeCommentToggler(vm, commentUuid, liked)() }
    }

    /**
     * The text's mention comes as matched (" @login"), as BaseFragmentHolder.onMentionClick takes it;
     * the screen's submitComment (CommentsFunctionAdapter's kinds 2 and 4) counts the tap for the post
     * (posts/link/redirect) and opens that profile.
     */
    override fun onRemoved(login: String) {
        target.submitComment(commentsViewModel.postUuid2, login.trim().removePrefix("@"))
    }

    override fun onActionResult(answer: CommentAnswerData) {
        commentsViewModel.reactionState.value = answer
    }

    override fun onReport(userUuid: String) {
        commentsViewModel.openProfile(userUuid)
    }
}

/*
 * Runs one deferred comment action selected by the integer id, casting the untyped item and
 * context to whatever that branch needs. Branches 0 and 2 to 12 take a view holder, close its
 * swipe panel, then either report a posted comment with the item's uuid and login or toggle by an
 * id string with the flag inverted; branch 1 starts a user-state change on the fragment's view
 * model. Those branches return Unit, while every other id builds a descriptive String.
 */
package app.presentation.commentitems

import app.comment.audio.AudioCommentHolder
import app.comments.answers.AnswerItemViewHolder
import app.comments.answers.AnswerViewHolder
import app.comments.entries.ChildEntryItem
import app.comments.entries.MainEntryItem
import app.comments.adapter.CommentHolder
import app.comments.items.CommentViewHolder
import app.comments.model.TransformHolder
import app.comments.records.ChildRecordItem
import app.comments.records.MainRecordItem
import app.ui.inflaters.SubcommentViewHolder
import app.comments4.CommentsViewModel2
import app.comments5.ChildCommentItem
import app.comments5.MainCommentItem
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsCallbacks
import app.comments6.CommentsFullPresenter
import app.comments6.CommentsMentionsPresenter
import app.comments6.CommentsThreadCallbacks
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

/**
 * The id chooses the branch in invoke; item and context have no fixed type, so a value of the
 * wrong type throws ClassCastException only when invoke runs, not at construction.
 */
class CommentActionTask(
    private val id: Int,
    private val item: Any,
    private val context: Any,
    private val isAnswer: Boolean,
) : () -> Any {

    /**
     * Always uses id 13, which no branch matches, so invoke falls to the else case and returns the
     * summary string built from answers, followState and the holder's name.
     */
    constructor(answers: String, followState: Boolean, holderRef: TransformHolder<*>) :
        this(id = 13, item = answers, context = holderRef, isAnswer = followState)

    override fun invoke(): Any {
        when (id) {
            0 -> {
                val holder = item as SubcommentAudioViewHolder
                // Each holder-based branch closes the holder's swipe panel with close(true) before
                // calling its presenter.
                holder.swipePanel().close(true)
                val answerItem = context as ChildCommentItem
                val commentUuid = answerItem.uuid
                val userLogin = answerItem.userLogin
                // The holder's callbacks must be a CommentsCallbacks here; each branch casts to
                // its own presenter type, and a mismatch throws ClassCastException.
                val presenter = holder.callbacks as CommentsCallbacks
                // The comment's login fills both the login and the user uuid argument, and
                // isAnswer is passed unchanged as startPicker.
                presenter.onCommentPosted(commentUuid, userLogin, userLogin, isAnswer)
                return Unit
            }
            1 -> {
                val fragment = item as AuthorizedBaseCommentsFragment
                val model = fragment.getViewModel() as CommentsViewModel2
                val userUuid = context as String
                // Unlike the toggle branches, isAnswer reaches changeUserState without inversion,
                // together with the user uuid taken from context.
                model.launchSafe { model.changeUserState(userUuid, isAnswer) }
                return Unit
            }
            2 -> {
                val holder = item as AudioCommentHolder
                holder.swipePanel().close(true)
                // The toggle flag is the inverse of isAnswer: a task built with true calls
                // onToggled(actionId, false), one built with false calls onToggled(actionId,
                // true); branches 4, 6, 8, 10 and 12 invert the same way.
                val shouldFollow = !isAnswer
                val actionId = context as String
                val presenter = holder.callbacks as CommentsAnswersPresenter
                presenter.onToggled(actionId, shouldFollow)
                return Unit
            }
            3 -> {
                val holder = item as AudioCommentHolder
                holder.swipePanel().close(true)
                val mainComment = context as MainCommentItem
                val commentUuid = mainComment.uuid
                val userLogin = mainComment.userLogin
                val presenter = holder.callbacks as CommentsFullPresenter
                // Same pattern as branch 0, but for a top-level comment item and a
                // CommentsFullPresenter; branches 5, 7, 9 and 11 repeat it with other holder, item
                // and presenter types.
                presenter.onCommentPosted(commentUuid, userLogin, userLogin, isAnswer)
                return Unit
            }
            4 -> {
                val holder = item as AudioCommentHolder
                holder.swipePanel().close(true)
                val shouldFollow = !isAnswer
                val actionId = context as String
                val presenter = holder.callbacks as CommentsFullPresenter
                presenter.onToggled(actionId, shouldFollow)
                return Unit
            }
            5 -> {
                val holder = item as CommentViewHolder
                holder.swipePanel().close(true)
                val answerItem = context as ChildRecordItem
                val commentUuid = answerItem.uuid
                val userLogin = answerItem.userLogin
                val presenter = holder.callbacks as CommentsCallbacks
                presenter.onCommentPosted(commentUuid, userLogin, userLogin, isAnswer)
                return Unit
            }
            6 -> {
                val holder = item as CommentHolder
                holder.swipePanel().close(true)
                val shouldFollow = !isAnswer
                val actionId = context as String
                val presenter = holder.callbacks as CommentsAnswersPresenter
                presenter.onToggled(actionId, shouldFollow)
                return Unit
            }
            7 -> {
                val holder = item as CommentHolder
                holder.swipePanel().close(true)
                val mainComment = context as MainRecordItem
                val commentUuid = mainComment.uuid
                val userLogin = mainComment.userLogin
                val presenter = holder.callbacks as CommentsMentionsPresenter
                presenter.onCommentPosted(commentUuid, userLogin, userLogin, isAnswer)
                return Unit
            }
            8 -> {
                val holder = item as CommentHolder
                holder.swipePanel().close(true)
                val shouldFollow = !isAnswer
                val actionId = context as String
                val presenter = holder.callbacks as CommentsMentionsPresenter
                presenter.onToggled(actionId, shouldFollow)
                return Unit
            }
            9 -> {
                val holder = item as SubcommentViewHolder
                holder.swipePanel().close(true)
                val answerItem = context as ChildEntryItem
                val commentUuid = answerItem.uuid
                val userLogin = answerItem.userLogin
                val presenter = holder.callbacks as CommentsThreadCallbacks
                presenter.onCommentPosted(commentUuid, userLogin, userLogin, isAnswer)
                return Unit
            }
            10 -> {
                val holder = item as AnswerViewHolder
                holder.swipePanel().close(true)
                val shouldFollow = !isAnswer
                val actionId = context as String
                // Here callbacks is used without a cast, so its declared type already provides
                // onToggled.
                holder.callbacks.onToggled(actionId, shouldFollow)
                return Unit
            }
            11 -> {
                val holder = item as AnswerItemViewHolder
                holder.swipePanel().close(true)
                val mainComment = context as MainEntryItem
                val commentUuid = mainComment.uuid
                val userLogin = mainComment.userLogin
                val presenter = holder.callbacks as CommentsFullPresenter
                presenter.onCommentPosted(commentUuid, userLogin, userLogin, isAnswer)
                return Unit
            }
            12 -> {
                val holder = item as AnswerItemViewHolder
                holder.swipePanel().close(true)
                val shouldFollow = !isAnswer
                val actionId = context as String
                val presenter = holder.callbacks as CommentsFullPresenter
                presenter.onToggled(actionId, shouldFollow)
                return Unit
            }
            else -> {
                // Reached by id 13 from the secondary constructor and by any id below 0 or above
                // 12; item must then be a String and context a TransformHolder. For example, item
                // "x", isAnswer true and a holder named "h" give refreshReadyState:x. ready=true.
                // 'h'.
                val label = item as String
                val transformHolder = context as TransformHolder<*>
                return "refreshReadyState:$label. ready=$isAnswer. '${transformHolder.name}'"
            }
        }
    }
}

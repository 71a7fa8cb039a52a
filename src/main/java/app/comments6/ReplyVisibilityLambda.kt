package app.comments6

import app.comments4.CommentsViewModel2
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import kotlin.jvm.internal.Lambda

class ReplyVisibilityLambda(
    private val visible: Boolean,
    private val fragment: AuthorizedBaseCommentsFragment<*, *>,
    private val uuid: String
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Throws ClassCastException unless builder is an OptionsSheetBuilder. visible (the comment is
     * hidden, seen by its author alone) picks the label and is also passed on to the view model
     * (CommentActionTask's kind 1).
     */
    override fun invoke(builder: Any?) {
        (builder as OptionsSheetBuilder).addOptionById(
            if (visible) R.string.comment_visible_for_subscribers else R.string.comment_block_with_response
        ) {
            val model = fragment.viewModel as CommentsViewModel2
            model.launchSafe { model.changeUserState(uuid, visible) }
        }
    }
}

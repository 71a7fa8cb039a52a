package app.comments6

import app.presentation.commentitems.CommentActionTask
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import kotlin.jvm.internal.Lambda

class ReplyVisibilityLambda(
    private val visible: Boolean,
    private val fragment: AuthorizedBaseCommentsFragment,
    private val uuid: String
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Throws ClassCastException unless builder is an OptionsSheetBuilder. visible picks the label
     * and is also passed on to the task.
     */
    override fun invoke(builder: Any?) {
        (builder as OptionsSheetBuilder).addOptionById(
            if (visible) R.string.comment_visible_for_subscribers else R.string.comment_block_with_response,
            CommentActionTask(1, fragment, uuid, visible)
        )
    }
}

package app.comments.actions

import app.comments.actions2.CommentPostCallback

import app.commentsmenu.CommentOptionLambda
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R

import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment

import commentmenu.CommentAction
import app.comments4.CommentsViewModel2 as AuthorizedCommentsViewModel
import app.comments6.ReplyVisibilityLambda as CommentToggleAction

/**
 * A comment's options for a signed-in user (any kind but 0; kind 0, the signed-out screen's login
 * prompt, and the post author's Reply entry wait in CommentActionsHandlerRest.kt).
 */
class CommentActionsHandler(
    val fragment: BaseCommentsFragment<*, *>,
    val kind: Int
) : CommentPostCallback {

    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, isDebit: Boolean) {
        when (kind) {
            else -> {
                fragment as AuthorizedBaseCommentsFragment<*, *>
                val acdb = OptionsSheetBuilder(fragment.requireContext())
                acdb.addIconOption(
                    2132017799,
                    0,
                    CommentAction(fragment, commentUuid, 1)
                )
                acdb.addOptionById(R.string.report, CommentOptionLambda(fragment, 0, commentUuid))

                // A null menu flag counts as disabled.
                val value = (fragment.commentsViewModel() as AuthorizedCommentsViewModel).menuEnabled.value
                val showToggle = value == true
                val toggleAction = CommentToggleAction(isDebit, fragment, commentUuid)
                if (showToggle) {
                    toggleAction.invoke(acdb)
                }

                // The first items are always added; the toggle only on the user's own post (the Reply entry
                // waits in CommentActionsHandlerRest.kt).
                acdb.build(null).show()
            }
        }
    }
}

package app.comments.actions

import app.comments.actions2.CommentPostCallback

import chat.dialogs.OptionsSheetBuilder

import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment

import commentmenu.CommentAction

/**
 * A comment's options for a signed-in user (any kind but 0; kind 0, the signed-out screen's login
 * prompt, and the post author's entries wait in CommentActionsHandlerRest.kt).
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

                // The first item is always added.
                acdb.build(null).show()
            }
        }
    }
}

package app.comments.actions

import menu.MenuAction

import discussion.AuthorizedCommentsViewModel

import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment

import commentmenu.CommentAction
import commentmenu.CommentToggleAction

import listeners.CommentOptionsListener

import options.OptionsDialogBuilder

/**
 * With kind 0 the options only prompt for login. Any other kind requires an authorized fragment.
 */
class CommentActionsHandler(
    val fragment: BaseCommentsFragment,
    val kind: Int
) : CommentOptionsListener {

    override fun showCommentOptions(commentUuid: String, userLogin: String, userUuid: String, isDebit: Boolean) {
        when (kind) {
            0 -> {
                fragment as UnauthorizedCommentsFragment
                fragment.onLoginRequired.invoke()
            }

            else -> {
                fragment as AuthorizedBaseCommentsFragment
                val acdb = OptionsDialogBuilder(fragment.requireHostContext())
                OptionsDialogBuilder.addItem(
                    acdb,
                    2132017799,
                    CommentAction(fragment, commentUuid, 1)
                )

                // A null menu flag counts as disabled.
                val value = (fragment.commentsViewModel() as AuthorizedCommentsViewModel).menuEnabled.value
                val showToggle = value == true
                val toggleAction = CommentToggleAction(isDebit, fragment, commentUuid)
                if (showToggle) {
                    toggleAction.invoke(acdb)
                }

                // The flag is read again, so a change between the two reads can show the toggle
                // without the menu, or the menu without the toggle.
                val showMenuAction = (fragment.commentsViewModel() as AuthorizedCommentsViewModel).menuEnabled.value == true
                val menuAction = MenuAction(
                    fragment,
                    userLogin,
                    userUuid,
                    11
                )
                if (showMenuAction) {
                    menuAction.invoke(acdb)
                }

                // The first item is always added; the toggle and menu entries only when enabled.
                acdb.build(null).show()
            }
        }
    }
}

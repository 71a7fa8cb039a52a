package app.comments.actions

import menu.MenuAction
import discussion.AuthorizedCommentsViewModel
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import options.OptionsDialogBuilder

// Moved out of CommentActionsHandler unchanged: its kind 0 (the signed-out comments screen, which does
// not build yet) and the post author's Reply entry of the options, whose MenuAction exists nowhere.

fun CommentActionsHandler.showSignedOutCommentOptions() {
                fragment as UnauthorizedCommentsFragment
                fragment.onLoginRequired.invoke()
}

fun CommentActionsHandler.addPostAuthorOptions(acdb: OptionsDialogBuilder, commentUuid: String, userLogin: String, userUuid: String, isDebit: Boolean) {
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
}

/*
 * Turns a submitted comment uuid into a delete-confirmation dialog for the fragment. Both
 * constructors pass the fragment to the base delegate and create one ConfirmDeleteDialog per
 * instance. The one-argument constructor fixes kind3 at 2.
 */
package app.comments6

import app.comments.actions2.TextCallback
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

class CommentsActionsDelegate : AuthorizedCommentsMediaPreviewDelegate, TextCallback {

    private val kind3: Int
    private val confirmDialog: ConfirmDeleteDialog

    constructor(fragment: AuthorizedBaseCommentsFragment<*, *>) : super(fragment) {
        this.kind3 = 2
        this.confirmDialog = ConfirmDeleteDialog(fragment)
    }

    constructor(fragment: AuthorizedBaseCommentsFragment<*, *>, kind: Int) : super(fragment) {
        this.kind3 = kind
        this.confirmDialog = ConfirmDeleteDialog(fragment)
    }

    /**
     * Nothing is deleted here: the dialog deletes the comment only after the user presses OK.
     */
    override fun onTextSubmitted(uuid: String) {
        when (kind3) {
            0 -> confirmDialog.onTextSubmitted(uuid)
            1 -> confirmDialog.onTextSubmitted(uuid)
            else -> confirmDialog.onTextSubmitted(uuid)
        }
    }
}

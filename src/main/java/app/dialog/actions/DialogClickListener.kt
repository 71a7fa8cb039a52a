/*
 * Routes a dialog click by kind. Kind 0 runs a ButtonContext's click listener and kind 1 a
 * DialogItemParams' default listener, and for both dismissOnClick then decides whether the
 * builder's dialog is dismissed. Any other kind passes the stored string and flag to onPostPlay on
 * a FeedItemViewHolder's listener.
 */
package app.dialog.actions

import android.app.AlertDialog
import android.view.View
import app.comment.holder.FeedItemViewHolder
import app.dialog.AlertDialogBuilder
import com.torribex.live.presentation.dialogs.common_alert.context.ButtonContext

class DialogClickListener : View.OnClickListener {

    // 0: button context click, 1: dialog item click, otherwise: post play request
    private val kind: Int
    private val subject: Any?
    private val dismissOnClick: Boolean
    /**
     * Holds the AlertDialogBuilder for kinds 0 and 1 and the String for kind 2, and onClick casts
     * it to match.
     */
    private val owner: Any?

    constructor(subject: Any?, dismissOnClick: Boolean, alertDialogBuilder: AlertDialogBuilder, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.dismissOnClick = dismissOnClick
        this.owner = alertDialogBuilder
    }

    constructor(feedItemViewHolder: FeedItemViewHolder, s: String, dismissOnClick: Boolean) {
        // Kind 2 takes the else branch, where dismissOnClick is handed to onPostPlay and no dialog
        // is dismissed here.
        this.kind = 2
        this.subject = feedItemViewHolder
        this.owner = s
        this.dismissOnClick = dismissOnClick
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (subject as ButtonContext).clickListener.invoke()
                if (dismissOnClick) {
                    ((owner as AlertDialogBuilder).dialog as AlertDialog).dismiss()
                }
            }
            1 -> {
                (subject as DialogItemParams?)?.defaultClickListener?.invoke()
                if (dismissOnClick) {
                    ((owner as AlertDialogBuilder).dialog as AlertDialog).dismiss()
                }
            }
            else -> (subject as FeedItemViewHolder).listener.onPostPlay(owner as String, dismissOnClick)
        }
    }
}

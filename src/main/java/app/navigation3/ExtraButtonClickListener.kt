package app.navigation3

import android.view.View
import com.torribex.live.presentation.views.CommentExtraButton

/** Case 22 of ViewClickListener, moved out: a CommentExtraButton's root runs its onClickAction. */
class ExtraButtonClickListener(
    val target: CommentExtraButton
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bt = target
        val fn = bt.onClickAction
        // Nothing happens when no action is set.
        fn?.invoke()
    }
}

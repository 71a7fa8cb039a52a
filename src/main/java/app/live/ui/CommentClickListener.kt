/*
 * Forwards a click to the comment view's onItemClick callback with its imageUrls for every num; a
 * null callback makes the click do nothing.
 */
package app.live.ui

import android.view.View
import com.torribex.live.presentation.views.MediaCommentView

class CommentClickListener(
    private val commentView: MediaCommentView,
    private val num: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (num) {
            0 -> commentView.onItemClick?.invoke(commentView.imageUrls)
            else -> commentView.onItemClick?.invoke(commentView.imageUrls)
        }
    }
}

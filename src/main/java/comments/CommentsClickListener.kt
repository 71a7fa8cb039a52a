package comments

import android.view.View
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import commentsbase.BackEvent
import commentsbase.CloseClickEvent

/** The guest comments screen's buttons: kind 0 (back) sends BackEvent, the others CloseClickEvent. */
class CommentsClickListener(
    val kind: Int,
    val fragment: UnauthorizedCommentsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.handleEvent(if (kind == 0) BackEvent else CloseClickEvent)
    }
}

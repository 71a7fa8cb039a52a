package app.comments4

import com.torribex.live.presentation.adapters.comments.CommentItem

class CommentItemMapper(private val item: Any) {

    /**
     * Any item that is not a CommentItem throws ClassCastException.
     */
    operator fun invoke(): CommentItem = item as CommentItem

}

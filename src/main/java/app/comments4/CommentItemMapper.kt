/*
 * Casts any object to CommentItem; other types throw ClassCastException.
 */
package app.comments4

import app.comment.CommentItem

class CommentItemMapper(private val item: Any) {

    operator fun invoke(): CommentItem = item as CommentItem

}

/*
 * A comment list item that adds media and text to the equality checks of BaseCommentItem. For
 * diffing, item identity is the uuid and content equality is the full equals chain, which
 * subclasses extend. isSame and isSameContent are final, so this split stays fixed.
 */
package app.comment

import app.adapters.DiffComparable
import app.comments5.BaseCommentItem
import com.torribex.live.domain.models.Comment

abstract class CommentItem(comment: Comment) : BaseCommentItem(comment) {

    val media = comment.media
    val text = comment.text
    val stickerUrlPath = comment.stickerUrlPath

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) {
            return false
        }
        if (this === other) return true
        if (other !is CommentItem) return false
        if (media != other.media) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    final override fun isSame(item: DiffComparable): Boolean {
        return item is CommentItem && uuid == item.uuid
    }

    final override fun isSameContent(item: DiffComparable): Boolean {
        return item is CommentItem && equals(item)
    }
}

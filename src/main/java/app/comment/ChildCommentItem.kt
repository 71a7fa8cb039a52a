/*
 * Adds the parent comment UUID to the inherited comment equality and hash. Both overrides are
 * final and call super first, so a mismatch in any inherited field returns false before the UUID
 * is compared.
 */
package app.comment

import app.comments5.ChildCommentItem2
import com.torribex.live.domain.models.ChildComment

abstract class ChildCommentItem(comment: ChildComment) : CommentItem(comment), ChildCommentItem2 {

    val parentCommentUuid = comment.parentCommentUUID

    final override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) {
            return false
        }
        if (this === other) return true
        if (other !is ChildCommentItem) return false
        return parentCommentUuid == other.parentCommentUuid
    }

    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + parentCommentUuid.hashCode()
        return result
    }
}

/*
 * Adds the parent comment's uuid to the row model, folding it into equality and hash so that
 * otherwise identical answers under different parents are unequal.
 */
package app.comments5

import com.torribex.live.domain.models.ChildComment

abstract class ChildCommentItem(comment: ChildComment) : CommentItem(comment), ChildCommentItem2 {

    val parentCommentUuid = comment.parentCommentUUID

    /**
     * super.equals runs first, so all inherited field and audio checks must pass before
     * parentCommentUuid is compared.
     */
    final override fun equals(other: Any?): Boolean {
        val superEqual = super.equals(other)
        if(!superEqual) {
            return false
        }
        if(other === this) {
            return true
        }
        if(other !is ChildCommentItem) return false
        if(parentCommentUuid != other.parentCommentUuid) return false
        return true
    }

    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + parentCommentUuid.hashCode()
        return result
    }
}

/*
 * Extends the comment item with wrapped child items, a child count, a pinned flag and
 * isUnderMinePost, and folds all of them into final equals and hashCode. Child list equality
 * relies on each child item's own equals. getChangePayload reports a pin change on its own and
 * otherwise defers to the inherited payload.
 */
package app.comment

import app.comments5.BaseCommentItem
import app.comments5.ParentCommentItem2
import app.comments5.PayloadPinChanged
import com.torribex.live.domain.models.ChildComment
import com.torribex.live.domain.models.ParentComment

abstract class ParentCommentItem(comment: ParentComment) : CommentItem(comment), ParentCommentItem2 {

    /**
     * Each child is cast to ChildComment and wrapped by BaseCommentItem.create; an element of any
     * other type throws ClassCastException.
     */
    final override val childComments = comment.childComments.map { BaseCommentItem.create(it as ChildComment) }
    final override val countChildComments = comment.countChildComments
    val isUnderMinePost = comment.isUnderMinePost
    val pinned = comment.pinned

    final override fun isPinned(): Boolean {
        return pinned
    }

    /**
     * Items that are not ParentCommentItem2 get no payload. If pinned differs, for example this
     * item unpinned and o pinned, the result is PayloadPinChanged(true), which carries o's state.
     */
    final override fun getChangePayload(o: Any): Any? {
        return if (o !is ParentCommentItem2) {
            null
        } else if (pinned != o.isPinned()) {
            PayloadPinChanged(o.isPinned())
        } else {
            super.getChangePayload(o)
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) {
            return false
        }
        if (this === other) return true
        if (other !is ParentCommentItem) return false
        if (childComments != other.childComments) return false
        if (pinned != other.pinned) return false
        if (countChildComments != other.countChildComments) return false
        if (isUnderMinePost != other.isUnderMinePost) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + childComments.hashCode()
        result = 31 * result + countChildComments.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + isUnderMinePost.hashCode()
        return result
    }
}

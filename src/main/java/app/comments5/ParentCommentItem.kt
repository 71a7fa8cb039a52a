/*
 * Top-level comment row holding its answers, pin flag and answer count. Each answer is wrapped
 * through BaseCommentItem.create when the item is built, so its row class follows its kind and
 * ownership. Diffing reports a PayloadPinChanged when the pin flag differs and otherwise falls
 * back to the base visibility payload. Equality and hash extend the inherited ones with the
 * answers, pin, count and under-my-post flag.
 */
package app.comments5

import com.torribex.live.domain.models.ParentComment

abstract class ParentCommentItem(comment: ParentComment) : CommentItem(comment), ParentCommentItem2 {

    /**
     * The answers are wrapped once, here. Later changes to the ParentComment's list are not
     * reflected.
     */
    final override val childComments = comment.childComments.map { childComment ->
        BaseCommentItem.create(childComment)
    } as ArrayList<ChildCommentItem2>

    final override val countChildComments = comment.countChildComments
    val underMinePost = comment.isUnderMinePost
    val pinned = comment.pinned
    val mine = comment.isMineComment

    /** The answers shown under the comment's row and the comment's uuid, as the audio row reads them. */
    val childItems: List<ChildCommentItem2> get() = childComments
    val commentId: String get() = uuid

    final override fun isPinned(): Boolean {
        return pinned
    }

    /**
     * A pin change wins over a visibility change. Example: old pinned false, new pinned true with
     * visibility also flipped gives PayloadPinChanged(true) only.
     */
    final override fun getChangePayload(newItem: Any): Any? {
        return when {
            newItem is ParentCommentItem2 -> {
                if (pinned != newItem.isPinned()) {
                    PayloadPinChanged(newItem.isPinned())
                } else super.getChangePayload(newItem)
            }
            else -> super.getChangePayload(newItem)
        }
    }

    /**
     * Reads isMineComment through the mine field, the same source the base class uses.
     */
    final override val isMine: Boolean
        get() = mine

    final override fun equals(other: Any?): Boolean {
        val superEqual = super.equals(other)
        if (!superEqual) {
            return false
        }
        if (this === other) return true
        if (other !is ParentCommentItem) return false
        // The answer lists are compared element by element through their own equals, so a change
        // in any one answer makes the parent rows unequal.
        if (childComments != other.childComments) return false
        if (pinned != other.pinned) return false
        if (countChildComments != other.countChildComments) return false
        if (underMinePost != other.underMinePost) return false
        return true
    }

    /**
     * Hashes each field this class compares, and visibleToAuthorOnly as well.
     */
    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + childComments.hashCode()
        result = 31 * result + countChildComments
        result = 31 * result + pinned.hashCode()
        result = 31 * result + underMinePost.hashCode()
        result = 31 * result + visibleToAuthorOnly.hashCode()
        return result
    }
}

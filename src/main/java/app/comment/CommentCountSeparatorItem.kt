/*
 * A list item that holds only a comment count, for diffing. Any two separators count as the same
 * item, and their content differs only when the counts differ.
 */
package app.comment

import app.adapters.DiffComparable
import app.adapters.DiffItem
class CommentCountSeparatorItem(val commentsCount: Int) : DiffItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentCountSeparatorItem) return false
        return commentsCount == other.commentsCount
    }

    override fun hashCode(): Int {
        return commentsCount
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is CommentCountSeparatorItem
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is CommentCountSeparatorItem && item.commentsCount == commentsCount
    }

    /**
     * Here o is the other item: for counts 3 and 5 this returns CommentsCountPayload(5), carrying
     * o's count, and it returns null when the counts match or o is another type.
     */
    override fun getKey(o: Any?): Any? {
        return if (o is CommentCountSeparatorItem && o.commentsCount != commentsCount) {
            CommentsCountPayload(commentsCount = o.commentsCount)
        } else {
            null
        }
    }

    override fun toString(): String {
        return "CommentCountSeporatorItem(commentsCount=$commentsCount)"
    }
}

/*
 * A value object holding a comment count, compared and hashed by that count alone;
 * CommentCountSeparatorItem.getKey returns it when counts differ.
 */
package app.comment

class CommentsCountPayload(val commentsCount: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsCountPayload) return false
        return commentsCount == other.commentsCount
    }

    override fun hashCode(): Int {
        return commentsCount
    }

    override fun toString(): String {
        return "CommentsCountPayload(commentsCount=$commentsCount)"
    }
}

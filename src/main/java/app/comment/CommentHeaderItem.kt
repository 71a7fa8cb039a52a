/*
 * Copies nine fields of a Publication into a diffable list item, and equals and hashCode cover all
 * of them. isSame delegates to equals, so any changed field makes the diff treat it as a different
 * item, while isSameContent compares only postText.
 */
package app.comment

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.Publication

class CommentHeaderItem(
    post: Publication
) : DiffItem {
    val userAvatarUrl = post.avatar
    val userName = post.login
    val postText = post.text
    val timestamp = post.timestamp
    val postUserUuid = post.userUUID
    val postUuid = post.uuid
    val isCommentHiden = post.isCommentsHiden
    val isApply = post.isApply
    val links = post.links

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentHeaderItem) return false
        if (userAvatarUrl != other.userAvatarUrl) return false
        if (userName != other.userName) return false
        if (postText != other.postText) return false
        if (timestamp != other.timestamp) return false
        if (postUserUuid != other.postUserUuid) return false
        if (postUuid != other.postUuid) return false
        if (isCommentHiden != other.isCommentHiden) return false
        if (isApply != other.isApply) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userAvatarUrl.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + postText.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + postUserUuid.hashCode()
        result = 31 * result + postUuid.hashCode()
        result = 31 * result + isCommentHiden.hashCode()
        result = 31 * result + isApply.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }

    override fun getKey(o: Any?) : Any? {
        // A new object is created on each call, so keys from two calls never compare equal.
        return Any()
    }

    override fun isSame(item: DiffComparable): Boolean {
        return equals(item)
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        // Two headers with equal text but, for example, different timestamps count as the same
        // content here, yet not as the same item under isSame.
        return item is CommentHeaderItem && item.postText == postText
    }

    override fun toString(): String {
        return "CommentHeaderItem(userAvatarUrl=$userAvatarUrl, userName=$userName, postText=$postText, timestamp=$timestamp, postUserUuid=$postUserUuid, postUuid=$postUuid, isCommentHiden=$isCommentHiden, isApply=$isApply, links=$links)"
    }
}

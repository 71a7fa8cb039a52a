/*
 * Turns a domain Comment into a list row model whose fields are read once, when the item is built.
 * The diffing hooks use those fields: isSame matches rows by uuid, isSameContent falls back to
 * equals, and getChangePayload yields a LikeStatusPayload only when the author-only visibility
 * flag differs. The companion's create maps a ChildComment to one of twelve concrete row classes.
 * It checks the kind of comment first (audio, then sticker, then other), then splits each kind by
 * whether the comment is mine and whether it sits under my post.
 */
package app.comments5

import app.adapters.DiffComparable
import app.comment2.ChildCommentItemA
import app.comment2.ChildCommentItemB
import app.comment2.ChildCommentItemC
import app.comment2.ChildCommentItemD
import app.comment.child.ChildCommentItemFirst
import app.comment.child.ChildCommentItemSecond
import app.comment.child.ChildCommentItemThird
import app.comment.child.ChildCommentItemFourth
import app.comments2.ChildCommentPrimaryItem
import app.comments2.ChildCommentSecondaryItem
import app.comments2.ChildCommentTertiaryItem
import app.comments2.ChildCommentQuaternaryItem
import com.torribex.live.domain.models.ChildComment
import com.torribex.live.domain.models.Comment

abstract class BaseCommentItem(comment: Comment): BaseItem {

    val liked = comment.isLiked
    val likes = comment.likes
    val postUuid = comment.postUUID
    val timestamp = comment.timestamp
    val userAvatar = comment.userAvatar
    val userLogin = comment.userLogin
    val userUuid = comment.userUUID
    override val uuid = comment.uuid
    override val isMine = comment.isMineComment
    private val underMinePost = comment.isUnderMinePost
    val applied = comment.isApply
    val visibleToAuthorOnly = comment.isCommentvisibleOnlyToAuthor

    /**
     * Returns a LikeStatusPayload carrying the new item's flag only when visibleToAuthorOnly
     * differs; every other difference gives null, as does a new item that is not a BaseItem.
     */
    override fun getChangePayload(newItem: Any): Any? {
        return when {
            newItem is BaseItem -> {
                val item = newItem as BaseCommentItem
                if(visibleToAuthorOnly != item.visibleToAuthorOnly) {
                    LikeStatusPayload(8, item.visibleToAuthorOnly)
                } else null
            }
            else -> null
        }
    }

    /**
     * Identity rests on uuid alone, so a comment whose likes or other fields change still counts
     * as the same row. Anything that is not a BaseItem is never the same.
     */
    override fun isSame(item: DiffComparable): Boolean {
        return when {
            item is BaseItem -> {
                uuid == (item as BaseCommentItem).uuid
            }
            else -> false
        }
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return when {
            item is BaseItem -> {
                equals(item)
            }
            else -> false
        }
    }

    /**
     * Ten fields are compared; applied and underMinePost take no part, so changes to them alone do
     * not make two items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseItem) return false

        val comment = other as BaseCommentItem
        if (liked != comment.liked) return false
        if (likes != comment.likes) return false
        if (postUuid != comment.postUuid) return false
        if (timestamp != comment.timestamp) return false
        if (userAvatar != comment.userAvatar) return false
        if (userLogin != comment.userLogin) return false
        if (userUuid != comment.userUuid) return false
        if (uuid != comment.uuid) return false
        if (isMine != comment.isMine) return false
        if (visibleToAuthorOnly != comment.visibleToAuthorOnly) return false
        return true
    }

    /**
     * Uses a 31-multiplier fold over nine of the compared fields. Every field it uses is also
     * checked by equals, so equal items get equal hashes. Example: liked false hashes to 1237, and
     * with likes 5 the second step gives 31*1237+5 = 38352.
     */
    override fun hashCode(): Int {
        var result = liked.hashCode()
        result = 31 * result + likes
        result = 31 * result + postUuid.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + userAvatar.hashCode()
        result = 31 * result + userLogin.hashCode()
        result = 31 * result + userUuid.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + isMine.hashCode()
        return result
    }

    companion object {
        /**
         * Audio is tested before sticker, so a comment with both flags gets an audio row. Example:
         * hasAudio false, isSticker true, mine true, not under my post gives
         * ChildCommentSecondaryItem.
         */
        fun create(childComment: ChildComment): ChildCommentItem2 {
            return when {
                childComment.hasAudio -> when {
                    childComment.isMineComment && childComment.isUnderMinePost
                    -> ChildCommentItemA(childComment)

                    childComment.isMineComment && !childComment.isUnderMinePost
                    -> ChildCommentItemB(childComment)

                    !childComment.isMineComment && childComment.isUnderMinePost
                    -> ChildCommentItemC(childComment)

                    else -> ChildCommentItemD(childComment)
                }
                childComment.isSticker -> when {
                    childComment.isMineComment && childComment.isUnderMinePost
                    -> ChildCommentPrimaryItem(childComment)

                    childComment.isMineComment && !childComment.isUnderMinePost
                    -> ChildCommentSecondaryItem(childComment)

                    !childComment.isMineComment && childComment.isUnderMinePost
                    -> ChildCommentTertiaryItem(childComment)

                    else -> ChildCommentQuaternaryItem(childComment)
                }
                else -> when {
                    childComment.isMineComment && childComment.isUnderMinePost
                    -> ChildCommentItemFirst(childComment)

                    childComment.isMineComment && !childComment.isUnderMinePost
                    -> ChildCommentItemSecond(childComment)

                    !childComment.isMineComment && childComment.isUnderMinePost
                    -> ChildCommentItemThird(childComment)

                    else -> ChildCommentItemFourth(childComment)
                }
            }
        }
    }
}

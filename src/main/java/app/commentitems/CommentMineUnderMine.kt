package app.commentitems

import app.comment.ParentCommentItem
import app.comments.styles.OwnCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * A top comment of the user's own under the user's own post (CommentsViewModel2's toCommentItem).
 */
class CommentMineUnderMine(comment: ParentComment) : ParentCommentItem(comment), OwnCommentStyle

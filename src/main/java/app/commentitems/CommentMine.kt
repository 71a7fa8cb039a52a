package app.commentitems

import app.comment.ParentCommentItem
import app.comments.styles.ReplyCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * A top comment of the user's own under another user's post (CommentsViewModel2's toCommentItem).
 */
class CommentMine(comment: ParentComment) : ParentCommentItem(comment), ReplyCommentStyle

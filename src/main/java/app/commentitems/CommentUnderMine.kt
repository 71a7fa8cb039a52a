package app.commentitems

import app.comment.ParentCommentItem
import app.comments.styles.ExpandedCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * Another user's top comment under the user's own post (CommentsViewModel2's toCommentItem).
 */
class CommentUnderMine(comment: ParentComment) : ParentCommentItem(comment), ExpandedCommentStyle

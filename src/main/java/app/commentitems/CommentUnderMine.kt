package app.commentitems

import app.comment.ParentCommentItem
import com.torribex.live.domain.models.ParentComment

/**
 * Another user's top comment under the user's own post (CommentsViewModel2's toCommentItem). No view-type marker names it.
 */
class CommentUnderMine(comment: ParentComment) : ParentCommentItem(comment)

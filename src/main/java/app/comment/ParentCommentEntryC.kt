package app.comment

import com.torribex.live.domain.models.ParentComment

/**
 * Another user's sub-comment entry under the user's own post (CommentsViewModel2's toSubCommentItem). No view-type marker names it.
 */
class ParentCommentEntryC(comment: ParentComment) : ParentCommentItem(comment)

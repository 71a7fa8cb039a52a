package app.comment

import com.torribex.live.domain.models.ParentComment

/**
 * A sub-comment entry of the user's own under another user's post (CommentsViewModel2's toSubCommentItem). No view-type marker names it.
 */
class ParentCommentEntryB(comment: ParentComment) : ParentCommentItem(comment)

package app.comment

import com.torribex.live.domain.models.ParentComment

/**
 * A sub-comment entry of the user's own under the user's own post (CommentsViewModel2's toSubCommentItem). No view-type marker names it.
 */
class ParentCommentEntryA(comment: ParentComment) : ParentCommentItem(comment)

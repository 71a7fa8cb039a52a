package app.comment

import app.comments.styles.CompactCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * Another user's sub-comment entry under the user's own post (CommentsViewModel2's toSubCommentItem). Listed as a compact row (see ParentCommentEntryD).
 */
class ParentCommentEntryC(comment: ParentComment) : ParentCommentItem(comment), CompactCommentStyle

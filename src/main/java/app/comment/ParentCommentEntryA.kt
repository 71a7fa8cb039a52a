package app.comment

import app.comments.styles.CompactCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * A sub-comment entry of the user's own under the user's own post (CommentsViewModel2's toSubCommentItem). Listed as a compact row (see ParentCommentEntryD).
 */
class ParentCommentEntryA(comment: ParentComment) : ParentCommentItem(comment), CompactCommentStyle

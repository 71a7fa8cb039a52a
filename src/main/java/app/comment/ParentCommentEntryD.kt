package app.comment

import app.comments.styles.CompactCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * A sub-comment entry that is neither the user's own nor under the user's post
 * (BaseCommentsViewModel's default of toSubCommentItem; A to C are CommentsViewModel2's other cases).
 * All four are the answers screen's rows, compact rows as the comments list's (ParentCommentItemV2):
 * the own rows' delegates (OwnCommentDelegate, ReplyCommentDelegate) build holders that read another
 * binding than they inflate.
 */
class ParentCommentEntryD(comment: ParentComment) : ParentCommentItem(comment), CompactCommentStyle

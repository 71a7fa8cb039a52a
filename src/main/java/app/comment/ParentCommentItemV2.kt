package app.comment

import app.comments.styles.CompactCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * A top comment that is neither the user's own nor under the user's post (BaseCommentsViewModel's
 * default of toCommentItem).
 */
class ParentCommentItemV2(comment: ParentComment) : ParentCommentItem(comment), CompactCommentStyle

package app.comment

import app.comments.markers.AudioPlainMarker
import app.comments.styles.CompactCommentStyle
import com.torribex.live.domain.models.ParentComment

/**
 * A top comment that is neither the user's own nor under the user's post (BaseCommentsViewModel's
 * default of toCommentItem). The comments list shows it as a thread row (ItemHolderFactory's AudioPlainMarker
 * items: the comment with its last answers and their count).
 */
class ParentCommentItemV2(comment: ParentComment) : ParentCommentItem(comment), CompactCommentStyle, AudioPlainMarker

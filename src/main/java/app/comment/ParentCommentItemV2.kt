package app.comment

import com.torribex.live.domain.models.ParentComment

/**
 * A top comment that is neither the user's own nor under the user's post (BaseCommentsViewModel's
 * default of toCommentItem). No view-type marker names it.
 */
class ParentCommentItemV2(comment: ParentComment) : ParentCommentItem(comment)

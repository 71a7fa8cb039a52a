package app.comment

import com.torribex.live.domain.models.ParentComment

/**
 * A sub-comment entry that is neither the user's own nor under the user's post
 * (BaseCommentsViewModel's default of toSubCommentItem; A to C are CommentsViewModel2's other cases).
 */
class ParentCommentEntryD(comment: ParentComment) : ParentCommentItem(comment)

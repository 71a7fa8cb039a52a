package app.comments5

/**
 * A reply row shown under its parent comment.
 */
interface ChildCommentItem2 : BaseItem

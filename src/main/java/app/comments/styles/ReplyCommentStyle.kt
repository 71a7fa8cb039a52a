package app.comments.styles

/**
 * Marks a comments-list item as the user's comment under another user's post; ReplyCommentDelegate picks its layout by it.
 */
interface ReplyCommentStyle

package app.comments.styles

/**
 * Marks a comments-list item as another user's comment under another user's post; CompactCommentDelegate picks its layout by it.
 */
interface CompactCommentStyle

package app.comments.styles

/**
 * Marks a comments-list item as another user's comment under the user's own post; ExpandedCommentDelegate picks its layout by it.
 */
interface ExpandedCommentStyle

package app.comments.styles

/**
 * Marks a comments-list item as the user's comment under the user's own post; OwnCommentDelegate picks its layout by it.
 */
interface OwnCommentStyle

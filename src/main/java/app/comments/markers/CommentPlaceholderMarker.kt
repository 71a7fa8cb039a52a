package app.comments.markers

/**
 * Marks a comments-list item as a placeholder row standing for a comment; the adapter delegates
 * pick their layout by it.
 */
interface CommentPlaceholderMarker

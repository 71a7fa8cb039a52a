package app.comments.markers

/**
 * Marks a comments-list item as a comment shown as the thread's header; the adapter delegates pick
 * their layout by it.
 */
interface CommentHeaderMarker

package app.comments.markers

/**
 * Marks a comments-list item as another user's audio comment under the user's post; the adapter
 * delegates pick their layout by it.
 */
interface AudioOtherUnderMineMarker

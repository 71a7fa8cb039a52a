package app.comments.markers

/**
 * Marks a comments-list item as the user's audio comment under the user's own post; the adapter
 * delegates pick their layout by it.
 */
interface AudioMineMarker

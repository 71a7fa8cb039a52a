package app.comments.markers

/**
 * Marks a comments-list item as the user's audio comment under another user's post; the adapter
 * delegates pick their layout by it.
 */
interface AudioMineUnderOtherMarker

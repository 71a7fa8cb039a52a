package app.comments.markers

/**
 * Marks a comments-list item as an audio comment shown in the plain layout; the adapter delegates
 * pick their layout by it.
 */
interface AudioPlainMarker

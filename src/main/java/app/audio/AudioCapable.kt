package app.audio

/**
 * Marks a comments-list item as the user's audio comment under the user's own post
 * (AudioCommentMineDelegate's row).
 */
interface AudioCapable

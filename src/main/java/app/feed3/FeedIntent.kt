package app.feed3

/**
 * Request emitted by the feed stories screen on its stories channel.
 */
interface FeedIntent

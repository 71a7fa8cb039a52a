package app.coroutines

/** Sent on FeedViewModel2's error events once a post is pinned. */
object PostPinned

/** Sent on FeedViewModel2's error events once a post is unpinned. */
object PostUnpinned

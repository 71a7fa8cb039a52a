package app.feed.stories

/**
 * Action emitted on the 24h stories screen's navigation channel.
 */
interface FeedAction

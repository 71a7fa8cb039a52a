package app.feed.stories

/** The 24h stories screen closes (its last page ended, or its close button). */
object DismissNavigation : FeedAction

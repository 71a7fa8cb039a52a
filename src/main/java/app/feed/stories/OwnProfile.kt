package app.feed.stories

/** The 24h stories screen opens the signed-in user's own profile. */
object OwnProfile : FeedAction

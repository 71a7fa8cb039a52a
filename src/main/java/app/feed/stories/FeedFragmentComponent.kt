package app.feed.stories

/** Marks the fragment component as the injector of FeedFragment (see Hilt_FeedFragment). */
interface FeedFragmentComponent

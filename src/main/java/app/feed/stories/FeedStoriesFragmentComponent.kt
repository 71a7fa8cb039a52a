package app.feed.stories

/** Marks the fragment component as the injector of FeedStoriesFragment (see Hilt_FeedStoriesFragment). */
interface FeedStoriesFragmentComponent

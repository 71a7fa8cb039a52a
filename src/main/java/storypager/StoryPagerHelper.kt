package storypager

/** The profile's stories pager is kept in step with its lifecycle by the story screens' pager controller. */
typealias StoryPagerHelper = app.stories3.StoryPagerController

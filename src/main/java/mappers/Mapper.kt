package mappers

/**
 * The stories view models' story, user, media and story-day readers: one repository, the stories
 * repository, stands behind all four (as in FeedStoriesViewModel and Stories24hViewModel).
 */
typealias Mapper = app.stories5.StoryRepository

package app.presentation.adapters.models

/**
 * The feed's selected user with their story media (the stories row's second list): the same
 * shape StoryArg.from reads from a UserSession (login, avatar in token, seen in isBlocked, the
 * UserStoryMediaItem stack in tags), which FeedStoryLoader builds from the first feed story.
 */
typealias UserStories = app.user.UserSession

package app.stories5

/**
 * The story the viewer opened, from the server (stored with its story day on the way), as a flow
 * of one DataWrapper whose data is the Story, or null when the server has none.
 */
fun StoryRepository.fetchStory(storyUuid: String, mediaUuid: String?) = api.getStory(storyUuid, mediaUuid)

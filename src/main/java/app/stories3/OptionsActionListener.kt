package app.stories3

/** The options of another user's story page: share the story, act on its author or on the story. */
interface OptionsActionListener {
    fun shareStory(storyUuid: String)
    fun onUserAction(userUuid: String, login: String)
    fun onStoryAction(storyUuid: String, mediaUuid: String)
}

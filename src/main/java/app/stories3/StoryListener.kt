package app.stories3

/** StoryDelegate's and StoryCallbackAdapter's name for the story pages' callbacks. */
typealias StoryListener = StoryCallbacks

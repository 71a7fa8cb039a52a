package app.chat.binder

/** The shared-story rows (StoryMessageViewHolder) name the avatar row interface from here. */
typealias StoryItemBinder = app.story.StoryItemBinder

package app.chat.viewholder

/** The shared-post rows (OtherPostViewHolder) name the avatar row interface from here. */
typealias StoryItemBinder = app.story.StoryItemBinder

package app.chat.avatar

/** The row whose avatar AvatarImageBinder binds, under the name the several-photo row imports. */
typealias StoryItemBinder = app.story.StoryItemBinder

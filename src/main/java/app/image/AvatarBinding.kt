package app.image

import app.avatar.AvatarImageBinder
import app.story.StoryItemBinder

/** [AvatarImageBinder.bindImage] in the top-level form that the shared-post row calls. */
fun bindImage(holder: StoryItemBinder, picture: String?, picturePlaceholder: Boolean) =
    AvatarImageBinder.bindImage(holder, picture, picturePlaceholder)

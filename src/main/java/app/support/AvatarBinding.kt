package app.support

import app.avatar.AvatarImageBinder
import app.story.StoryItemBinder

/** [AvatarImageBinder.bindImage] in the top-level form that the shared-story row calls. */
fun bindImage(holder: StoryItemBinder, url: String?, show: Boolean) = AvatarImageBinder.bindImage(holder, url, show)

/** [AvatarImageBinder.bindImage] in the form that the audio rows call (AppUtils.bindImage). */
fun AppUtils.Companion.bindImage(holder: StoryItemBinder, url: String?, show: Boolean) = AvatarImageBinder.bindImage(holder, url, show)

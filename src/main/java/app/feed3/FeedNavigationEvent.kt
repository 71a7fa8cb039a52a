package app.feed3

import com.torribex.live.presentation.fragments.search.args.StoryArg
import com.torribex.live.presentation.viewmodels.feed.ReloadContent

/** A tapped story media in the feed's stories row: the user's stories, the owner and the media to open. */
class FeedNavigationEvent(val story: StoryArg, val ownerUuid: String, val mediaUuid: String) : ReloadContent

package app.feed3

import com.torribex.live.presentation.viewmodels.feed.ReloadContent

/** A tapped avatar in the feed's stories row: the stories pager opens at this user's stories. */
class OpenGroupEvent(val userUuid: String) : ReloadContent

package app.navigation3

import app.publication2.PublicationItem
import com.torribex.live.domain.models.Media

/** The post menu's names for a publication item's fields: its comments-hidden flag (the comments entry's state) and its media. */
val PublicationItem.isLiked: Boolean get() = commentsHidden

val PublicationItem.media: List<Media> get() = mediaWithoutAudio

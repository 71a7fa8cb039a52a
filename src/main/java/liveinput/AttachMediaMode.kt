package liveinput

import app.thumbnail.ThumbnailItem

/** What the chat input has attached (LiveInputTextView's attach panel): nothing, or media files. */
sealed interface AttachMediaMode

/** Nothing attached: the attach panel is hidden. */
object FlipsEvent : AttachMediaMode

/** The attached media files (their paths), shown as thumbnails in the attach panel. */
data class MediaListState(val paths: List<String>) : AttachMediaMode {
    /** The thumbnails' items: a file newly attached starts loading. */
    val mediaFiles: List<ThumbnailItem> get() = paths.map(::ThumbnailItem)
}

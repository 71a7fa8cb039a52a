package liveinput

/** What the chat input has attached (LiveInputTextView's attach panel): nothing, or media files. */
sealed interface AttachMediaMode

/** Nothing attached: the attach panel is hidden. */
object FlipsEvent : AttachMediaMode

/** The attached media files (their paths), shown as thumbnails in the attach panel. */
data class MediaListState(val mediaFiles: List<String>) : AttachMediaMode

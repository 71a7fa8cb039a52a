package listeners

/** Told the path of the attached media thumbnail that is picked (LiveInputTextView's media list). */
typealias OnThumbnailSelectionListener = (String) -> Unit

package app.fonts

/** Told the font tapped in a story editor's fonts list. */
fun interface FontActionCallback {
    fun onAction(fontItem: FontItem)
}

package app.fonts

/**
 * A font of the story editor's text tool: its font resource and whether it is the selected one.
 */
data class FontItem(
    val fontResId: Int,
    var selected: Boolean = false
)

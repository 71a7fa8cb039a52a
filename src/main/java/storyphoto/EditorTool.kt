package storyphoto

/**
 * The text tool's pickers whose buttons show a selected background: none, the font colour, the
 * text background colour or the font.
 */
enum class EditorTool {
    None,
    FontColor,
    FontBackground,
    Font
}

package editor

/** The text tool's pickers that show a selected background, as the story photo editor names them. */
typealias EditorMode = storyphoto.EditorTool

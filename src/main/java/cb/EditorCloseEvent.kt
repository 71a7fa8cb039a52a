package cb

/**
 * The editor is closed without publishing.
 */
object EditorCloseEvent : EditorEvent()

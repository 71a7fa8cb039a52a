package cb

/**
 * Publishing needs a permission that the app does not have yet.
 */
object EditorNeedsPermissionEvent : EditorEvent()

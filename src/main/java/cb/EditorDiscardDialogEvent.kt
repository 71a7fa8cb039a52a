package cb

/**
 * The editor asks whether to discard the unsaved changes.
 */
object EditorDiscardDialogEvent : EditorEvent()

package cb

/**
 * The current edit is done; the editor returns to its plain state.
 */
object EditorDoneEvent : EditorEvent()

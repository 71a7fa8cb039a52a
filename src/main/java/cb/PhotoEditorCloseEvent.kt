package cb

/**
 * Editor status: the text tools are closed.
 */
object PhotoEditorCloseEvent

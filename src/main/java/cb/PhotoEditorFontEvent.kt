package cb

/**
 * Editor status: the profile list for mentions is shown, the pickers are hidden.
 */
object PhotoEditorFontEvent

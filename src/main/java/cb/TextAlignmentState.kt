package cb

/**
 * Editor status: the alignment tool is selected, the pickers are hidden.
 */
object TextAlignmentState

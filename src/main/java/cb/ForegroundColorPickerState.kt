package cb

/**
 * Editor status: the text background colour picker is shown when [isVisible] is true and hidden otherwise.
 */
class ForegroundColorPickerState(val isVisible: Boolean)

package cb

/**
 * Editor status: the font colour picker is shown when [isVisible] is true and hidden otherwise.
 */
class FontColorPickerState(val isVisible: Boolean)

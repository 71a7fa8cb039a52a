package cb

/**
 * Editor status: the font picker is shown when [isVisible] is true and hidden otherwise.
 */
class FontsPickerState(val isVisible: Boolean)

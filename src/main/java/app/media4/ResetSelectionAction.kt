package app.media4

/**
 * Picker action that closes the picker (back), emitted by SelectionResetEmitter.
 */
object ResetSelectionAction : PickerAction

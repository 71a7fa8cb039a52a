package app.media4

/**
 * Action emitted by the media picker.
 */
interface PickerAction

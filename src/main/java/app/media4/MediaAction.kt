package app.media4

/**
 * Action emitted when a video is picked.
 */
interface MediaAction : PickerAction

package app.dialogs

/**
 * Event emitted by the dialogs list.
 */
interface DialogsEvent2

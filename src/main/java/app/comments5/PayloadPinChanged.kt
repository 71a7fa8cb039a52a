package app.comments5

/**
 * Change payload of a comment row: its pinned flag changed to pinned.
 */
class PayloadPinChanged(val pinned: Boolean)

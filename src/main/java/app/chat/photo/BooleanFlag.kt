package app.chat.photo

/**
 * Change payload of a photo row: its new selection state.
 */
class BooleanFlag(val flag: Boolean)

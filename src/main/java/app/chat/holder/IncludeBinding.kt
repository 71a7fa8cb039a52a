package app.chat.holder

/**
 * The change payload of a dialog row (`DialogWithFlagsUiModel.getKey`): the new item's pinned and
 * muted flags, handed on when either flag changed.
 */
class IncludeBinding(val pinned: Boolean, val muted: Boolean)

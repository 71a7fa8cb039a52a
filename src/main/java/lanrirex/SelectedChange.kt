package lanrirex

/**
 * Payload for a partial rebind of a [UserUiModel] whose selection flipped: the new value.
 */
data class SelectedChange(val selected: Boolean)

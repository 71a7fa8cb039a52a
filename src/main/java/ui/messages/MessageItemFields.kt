package ui.messages

/** [OtherImageMessageItem.isSelected] under the property name its row reads. */
val OtherImageMessageItem.isSelected: Boolean
    get() = isSelected()

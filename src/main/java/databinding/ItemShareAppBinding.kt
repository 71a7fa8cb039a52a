package databinding

/** A share target's row (ShareItemDelegate's variants 0 to 3): the row that MixedItemAdapter takes for ShareAppsClickHandler. */
typealias ItemShareAppBinding = app.ui.binding.ImageTextRowBinding

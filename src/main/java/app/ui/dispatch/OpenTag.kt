package app.ui.dispatch

/** A tag opened from the guest search: the action to a tag's screen, with the tag. */
typealias OpenTag = app.navigation2.ToSearchByTagAction

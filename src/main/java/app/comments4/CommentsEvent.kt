package app.comments4

/** The events a comments view model sends its screen: BaseCommentsFragment.handleEvent takes them as ScreenEvent. */
typealias CommentsEvent = ScreenEvent

package commentsbase

/** The comments screens' events (BaseCommentsFragment.handleEvent's type). */
typealias CommentsEvent = app.comments4.CommentsEvent

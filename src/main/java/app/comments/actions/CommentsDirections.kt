package app.comments.actions

/** The guest comments screen's way to the login screen (CommentsDialogLambda's kind 3). */
typealias CommentsDirections = ToLoginArgs

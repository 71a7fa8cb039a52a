package app.comments6

/** The comments presenters' base: the comment rows' callbacks on the comments screen. */
typealias CommentActionHandler = CommentsActionHandler

package commentdelegates

/** The compact comment rows (kind 0: an answer under a comment; else a top-level comment). */
typealias SimpleCommentDelegate = app.comments.items.CompactCommentDelegate

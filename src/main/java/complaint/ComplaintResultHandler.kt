package complaint

/** The story screens' complaint answer handler is the story report dialogs' (chat.dialogs.ComplaintDialogs). */
typealias ComplaintResultHandler = chat.dialogs.ComplaintDialogs

package app.complaints

/** The flips viewer's complaints repository is the comment repository. */
typealias ComplaintsUseCase = app.publication.CommentRepository
